/*
 * Models a class-detail reply as BaseResponBo plus one NGClassDetailModel. That model holds the
 * class's summary info, its list of schedule items, its list of teachers and several counts. All
 * four nested types are non-static inner classes, so every instance is tied to an enclosing
 * NGClassDetailRespModel. Every field is private and only read through getters; no code here
 * assigns one, so unset references stay null and unset numbers stay 0. The counts are stored apart
 * from the lists, and nothing here checks that a count matches its list's size.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class NGClassDetailRespModel extends BaseResponBo {

    private NGClassDetailModel content;

    public NGClassDetailModel getContent() {
        return content;
    }

    /**
     * Field names start with capitals, and three of them match their type names. Java resolves
     * TrainingClassInfo as a type in type positions and as the field inside expressions, so the
     * getters still compile.
     */
    public class NGClassDetailModel {
        private int TrainingMaterialCount;
        private int TrainingClassMemberCount;

        private TrainingClassInfo TrainingClassInfo;
        private List<TrainingClassItem> TrainingClassItem;
        private List<TrainingClassTeacher> TrainingClassTeacher;

        /**
         * These counts are independent ints. For example, TrainingClassItemCount may be 5 while
         * getTrainingClassItem() returns a list of 3, or null, so size a view from the list itself
         * when both are used.
         */
        private int TrainingClassTeacherCount;
        private int TrainingClassItemCount;
        private int BaseCount;

        public int getTrainingMaterialCount() {
            return TrainingMaterialCount;
        }

        /**
         * Returns TrainingClassMemberCount, the member count as an int, not a list of members;
         * this model has no member list.
         */
        public int getTrainingClassMember() {
            return TrainingClassMemberCount;
        }

        public TrainingClassInfo getTrainingClassInfo() {
            return TrainingClassInfo;
        }

        public List<TrainingClassItem> getTrainingClassItem() {
            return TrainingClassItem;
        }

        public int getBaseCount() {
            return BaseCount;
        }

        public int getTrainingClassTeacherCount() {
            return TrainingClassTeacherCount;
        }

        public int getTrainingClassItemCount() {
            return TrainingClassItemCount;
        }

        public List<TrainingClassTeacher> getTrainingClassTeacher() {
            return TrainingClassTeacher;
        }
    }

    /**
     * One schedule entry of a class: its name, the teacher as plain text, begin and end times as
     * strings, and four int flags.
     */
    public class TrainingClassItem {
        private int itemId;
        private String itemName;

        /**
         * Refers to the owning class by id; nothing links it to the classId in the enclosing
         * detail's TrainingClassInfo.
         */
        private int classId;
        private String trainingTime;
        /**
         * These flags are ints rather than booleans, and no code here defines their values, so
         * callers compare them against whatever values the data carries.
         */
        private int isRequiredCourse;
        private String trainingTeacher;
        private String trainingBeginTime;
        private String trainingEndTime;
        private int isMorningTrained;
        private int isAfternoonTrained;
        private int isEveningTrained;

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public int getClassId() {
            return classId;
        }

        public int getIsRequiredCourse() {
            return isRequiredCourse;
        }

        public String getTrainingTeacher() {
            return trainingTeacher;
        }

        public String getTrainingBeginTime() {
            return trainingBeginTime;
        }

        public String getTrainingEndTime() {
            return trainingEndTime;
        }

        public int getIsMorningTrained() {
            return isMorningTrained;
        }

        public int getIsAfternoonTrained() {
            return isAfternoonTrained;
        }

        public int getIsEveningTrained() {
            return isEveningTrained;
        }

        public String getTrainingTime() {
            return trainingTime;
        }
    }

    /**
     * Teacher profile with identity, location, contact, title and major fields; each of its 22
     * fields has one plain getter.
     */
    public class TrainingClassTeacher {

        private int teacherId;
        private String teacherName;
        private String teacherNumber;
        private String teacherType;
        private String teacherImage;
        private String identityNumber;
        /**
         * Gender is an int and birthday a string; no code here maps either one to a display value.
         */
        private int teacherGender;
        private String teacherBirthday;
        private String province;
        private String city;
        private String region;
        private String phone;
        private String company;
        private String email;
        private String technicalTitle;
        private String technicalGrade;
        private int majorTypeId;
        private int majorId;
        private String majorTypeName;
        private String majorInfoName;
        private String coursesOffer;
        /**
         * The score is a double, and the field is spelled evaluteScore, so its getter is
         * getEvaluteScore.
         */
        private double evaluteScore;

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherNumber() {
            return teacherNumber;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public int getTeacherGender() {
            return teacherGender;
        }

        public String getTeacherBirthday() {
            return teacherBirthday;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public String getCompany() {
            return company;
        }

        public String getTechnicalTitle() {
            return technicalTitle;
        }

        public String getTechnicalGrade() {
            return technicalGrade;
        }

        public int getMajorTypeId() {
            return majorTypeId;
        }

        public int getMajorId() {
            return majorId;
        }

        public String getMajorTypeName() {
            return majorTypeName;
        }

        public String getMajorInfoName() {
            return majorInfoName;
        }

        public String getCoursesOffer() {
            return coursesOffer;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public double getEvaluteScore() {
            return evaluteScore;
        }
    }

    /**
     * Summary of the class itself. Its seven fields repeat the first seven of TrainingClassBo in
     * the class list model, without status, evaluation flags or yunClassId.
     */
    public class TrainingClassInfo {
        private int classId;
        private String className;
        private String majorTypeName;
        private String majorName;
        private String organizationName;
        private String trainingYear;
        private String trainingType;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getMajorTypeName() {
            return majorTypeName;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getTrainingYear() {
            return trainingYear;
        }

        public String getTrainingType() {
            return trainingType;
        }
    }
}
