/*
 * Response model for extra class-introduction content. Its data holds the full-schedule URL, a
 * jiaocheng and a nongzi entry, a list of offline schedule entries and a list of hot courses.
 * Every class here has only getters, and no field is assigned in this file. The nested types are
 * non-static inner classes, so each instance exists alongside an enclosing response instance.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class ClassIntroductionAddtionResponseBo extends BaseResponBo {
    /**
     * Stays null unless populated, so callers should check getData before reading nested fields.
     */
    private ClassIntroductionAddtionBo data;

    public ClassIntroductionAddtionBo getData() {
        return data;
    }
    public class ClassIntroductionAddtionBo {
        private String allScheduleUrl;//查看全部课程表   url
        /**
         * jiaocheng and nongzi reuse CourseBookBo and CourseNongZiBo from
         * CourseDetailExtensionResponseBo, so changes to those types change this response too.
         */
        private CourseDetailExtensionResponseBo.CourseBookBo jiaocheng;
        private CourseDetailExtensionResponseBo.CourseNongZiBo nongzi;
        /**
         * Either list may be null when absent; nothing here substitutes an empty list.
         */
        private List<OfflineScheduleBo> offlineSchedule;
        private List<HotCourse> hotcourse;

        public String getAllScheduleUrl() {
            return allScheduleUrl;
        }

        public CourseDetailExtensionResponseBo.CourseBookBo getJiaocheng() {
            return jiaocheng;
        }

        public CourseDetailExtensionResponseBo.CourseNongZiBo getNongzi() {
            return nongzi;
        }

        public List<OfflineScheduleBo> getOfflineSchedule() {
            return offlineSchedule;
        }

        public List<HotCourse> getHotcourse() {
            return hotcourse;
        }
    }
    /**
     * One offline session; every field, including the times and status, is kept as a raw string
     * and not parsed here.
     */
    public class OfflineScheduleBo{
        private String id;
        private String title;
        private String teacher;
        private String address;
        private String startTime;
        private String endTime;
        private String createTime;
        private String status;
        private String classroomId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getAddress() {
            return address;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getClassroomId() {
            return classroomId;
        }
    }
    /**
     * courseNum, studentNum and lessonNum are strings, so a caller that needs numbers must parse
     * them itself.
     */
    public class HotCourse{
        private String courseNum;
        private String id;
        private String title;
        private String smallPicture;
        private String studentNum;
        private String lessonNum;
        private String thirdClassroomId;

        public String getId() {
            return id;
        }

        public String getSmallPicture() {
            return smallPicture;
        }

        public String getTitle() {
            return title;
        }

        public String getThirdClassroomId() {
            return thirdClassroomId;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public String getLessonNum() {
            return lessonNum;
        }
    }

}
