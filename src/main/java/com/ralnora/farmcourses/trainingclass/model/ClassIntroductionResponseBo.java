/*
 * Response model for a class introduction. Its data wraps the course and class descriptions, a
 * live status, recommended courses, the classroom record, member and teacher lists, extra hints,
 * the user's role, a live URL and an admin flag. No field is assigned in this file, and values are
 * read through getters only. ClassRoomBo describes the classroom itself, and both nested types are
 * non-static inner classes of the response.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;
import com.ralnora.farmcourses.course.model.CourseDetailResponseBo;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class ClassIntroductionResponseBo extends BaseResponBo {

    /**
     * Stays null unless populated, so callers should check getData before use.
     */
    private ClassIntroductionBo data;

    public ClassIntroductionBo getData() {
        return data;
    }
    public class ClassIntroductionBo{
        private String introduction;//课程介绍
        private String classroomDescription;//班级介绍
        private String coursesCount;
        /**
         * An int, unlike the string-typed counts beside it; this class does not interpret its
         * values.
         */
        private int liveStatus;//直播状态
        private List<CourseDetailExtensionResponseBo.RecommendCourseBo> courses;
        private ClassRoomBo classroom;
        /**
         * The field is named member but is read through getMembers.
         */
        private List<CourseDetailResponseBo.CouseMember> member;
        private List<CourseDetailResponseBo.CourseTeacher> teachers;//讲师数组
        /**
         * moreStudent and moreCourses are raw strings, returned unchanged.
         */
        private String moreStudent;
        private String userRole;
        private String moreCourses;
        private String authLiveUrl;
        /**
         * The boolean field isAdmin is read through isAdmin(), following the boolean getter
         * naming.
         */
        private boolean isAdmin;

        public String getIntroduction() {
            return introduction;
        }

        public String getClassroomDescription() {
            return classroomDescription;
        }

        public String getCoursesCount() {
            return coursesCount;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public ClassRoomBo getClassroom() {
            return classroom;
        }

        public List<CourseDetailExtensionResponseBo.RecommendCourseBo> getCourses() {
            return courses;
        }

        public List<CourseDetailResponseBo.CouseMember> getMembers() {
            return member;
        }

        public List<CourseDetailResponseBo.CourseTeacher> getTeachers() {
            return teachers;
        }

        public String getMoreStudent() {
            return moreStudent;
        }

        public String getUserRole() {
            return userRole;
        }

        public String getMoreCourses() {
            return moreCourses;
        }

        public String getAuthLiveUrl() {
            return authLiveUrl;
        }

        public boolean isAdmin() {
            return isAdmin;
        }
    }


    public class ClassRoomBo{
        private String status;
        private String id;
        private String title;
        private String description;
        private String about;
        private String huanxinChatroomId;
        private String categoryId;
        private String smallPicture;
        /**
         * studentNum, auditorNum and courseNum are strings, so numeric use needs parsing by the
         * caller.
         */
        private String studentNum;
        private String auditorNum;
        private String courseNum;

       public String getId() {
            return id;
        }

        public String getHuanxinChatroomId() {
            return huanxinChatroomId;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getAbout() {
            return about;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getDescription() {
            return description;
        }

        public String getSmallPicture() {
            return smallPicture;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public String getAuditorNum() {
            return auditorNum;
        }

        public String getCourseNum() {
            return courseNum;
        }
    }

}
