/*
 * Models the course detail response. The response wraps one CourseDetailData, which holds the
 * course itself, its teachers, lessons, reviews and enrolled members, a favourite flag, a role
 * string and several link strings. Most types only expose getters. CourseDetailData also lets
 * callers overwrite the favourite flag and role in place. CourseTeacher is the only static nested
 * type, and it has setters so it can be built directly; its transformClassTeacher converts
 * training class teachers from NGClassDetailRespModel into this shape.
 */
package com.ralnora.farmcourses.course.model;

import android.text.TextUtils;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRespModel;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailResponseBo extends BaseResponBo {
    /**
     * Payload; it stays null until assigned from outside, since no setter exists.
     */
    private CourseDetailData data;

    public CourseDetailData getData() {
        return data;
    }

    /**
     * 课程详情的 course 对象
     */
    public class CourseDetail {
        /**
         * Every course attribute, price and counts included, is stored as a string, so numeric use
         * needs parsing by the caller.
         */
        private String title;
        private String subtitle;
        private String about;
        private String status;
        private String type;
        private String price;
        private String studentNum;
        private String lessonNum;
        private String huanxinChatroomId;
        private String smallPicture;
        private String mediumPicture;
        private String largePicture;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getAbout() {
            return about;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public String getLessonNum() {
            return lessonNum;
        }

        public String getHuanxinChatroomId() {
            return huanxinChatroomId;
        }

        public String getSmallPicture() {
            return smallPicture;
        }

        public String getMediumPicture() {
            return mediumPicture;
        }

        public String getLargePicture() {
            return largePicture;
        }
    }

    /**
     * 课程详情数据结构
     */
    public class CourseDetailData {
        private CourseDetail course;
        private List<CourseTeacher> teachers;
        private List<CourseLession> lessons;
        private List<CourseReview> reviews;
        private List<CouseMember> member;
        /**
         * userFavorited defaults to false and can be changed in place through setUserFavorited
         * without building a new response.
         */
        private boolean userFavorited;
        /**
         * userRole holds the raw string, whether it was assigned by setUserRole or present before.
         * getUserRole does not return this string; it returns an int code derived from it.
         */
        private String userRole;
        /**
         * moreStudent, expertDetail, moreCourse and moreComment are plain strings that are read
         * only through their getters.
         */
        private String moreStudent;
        private String expertDetail;
        private String moreCourse;
        private String moreComment;

        public CourseDetail getCourse() {
            return course;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public boolean isUserFavorited() {
            return userFavorited;
        }

        public List<CourseLession> getLessons() {
            return lessons;
        }

        public List<CourseReview> getReviews() {
            return reviews;
        }

        public List<CouseMember> getMember() {
            return member;
        }

        public void setUserFavorited(boolean userFavorited) {
            this.userFavorited = userFavorited;
        }

        public List<CourseTeacher> getTeachers() {
            return teachers;
        }

        public String getMoreComment() {
            return moreComment;
        }

        public String getExpertDetail() {
            return expertDetail;
        }

        public String getMoreCourse() {
            return moreCourse;
        }

        public String getMoreStudent() {
            return moreStudent;
        }

        /**
         * Maps the role string to a code with a case-sensitive match. "teacher" gives 2 and
         * "student" gives 1. Null, empty or any other text, such as "Teacher" or "admin", falls
         * through to the default of 3.
         */
        public int getUserRole() {
            int role = 3;
            // The emptiness check keeps the equals calls from running on a null string.
            if (!TextUtils.isEmpty(userRole)) {
                if (userRole.equals("teacher")) {
                    role = 2;
                } else if (userRole.equals("student")) {
                    role = 1;
                }
            }
            return role;
        }
    }

    /**
     * 老师
     */
    public static class CourseTeacher {
        private String nickname;
        private String smallAvatar;
        private String mediumAvatar;
        private String largeAvatar;
        private String title;
        private String about;

        public String getNickname() {
            return nickname;
        }

        public String getSmallAvatar() {
            return smallAvatar;
        }

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public String getLargeAvatar() {
            return largeAvatar;
        }

        public String getAbout() {
            return about;
        }

        public String getTitle() {
            return title;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSmallAvatar(String smallAvatar) {
            this.smallAvatar = smallAvatar;
        }

        public void setMediumAvatar(String mediumAvatar) {
            this.mediumAvatar = mediumAvatar;
        }

        public void setLargeAvatar(String largeAvatar) {
            this.largeAvatar = largeAvatar;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        /**
         * Builds one CourseTeacher per training class teacher, in input order. It copies teacher
         * name to nickname, teacher image to mediumAvatar and major info name to title; small and
         * large avatars and about stay null. The result list is presized to the input size, and a
         * null input list throws NullPointerException at teachers.size(). The static method can
         * call new CourseTeacher only because CourseTeacher is itself static and needs no
         * enclosing response.
         */
        public static List<CourseTeacher> transformClassTeacher(List<NGClassDetailRespModel.TrainingClassTeacher> teachers) {
            List<CourseTeacher> viewModels = new ArrayList<>(teachers.size());
            for (NGClassDetailRespModel.TrainingClassTeacher teacher : teachers) {
                CourseTeacher viewModel = new CourseTeacher();
                viewModel.setNickname(teacher.getTeacherName());
                viewModel.setMediumAvatar(teacher.getTeacherImage());
                viewModel.setTitle(teacher.getMajorInfoName());
                viewModels.add(viewModel);
            }
            return viewModels;
        }
    }

    /**
     * 课程评论
     */
    public class CourseReview {
        /**
         * Review fields, createdTime included, are plain strings with no parsing here.
         */
        private String nickname;
        private String smallAvatar;
        private String mediumAvatar;
        private String largeAvatar;
        private String content;
        private String createdTime;

        public String getCreatedTime() {
            return createdTime;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSmallAvatar() {
            return smallAvatar;
        }

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public String getLargeAvatar() {
            return largeAvatar;
        }
    }

    /**
     * 报名的成员
     */
    public class CouseMember {
        /**
         * Enrolled member view carrying only a nickname and three avatar sizes.
         */
        private String nickname;
        private String smallAvatar;
        private String mediumAvatar;
        private String largeAvatar;

        public String getNickname() {
            return nickname;
        }

        public String getSmallAvatar() {
            return smallAvatar;
        }

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public String getLargeAvatar() {
            return largeAvatar;
        }
    }
}
