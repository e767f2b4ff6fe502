/*
 * Models a course review listing. The response wraps one data object with a total count, an
 * overall rating and a list of reviews. Each review holds its id, time, text, an integer rating,
 * an open flag and the reviewer's nickname and avatar. All types expose only getters.
 */
package com.ralnora.farmcourses.course.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class CourseEvalutionResponseBo extends BaseResponBo {

    private CourseEvalutionDataBo data;

    public CourseEvalutionDataBo getData() {
        return data;
    }

    public class CourseEvalutionDataBo {

        private int total;
        /**
         * The overall rating is a float, so it can hold fractions, whereas each single review
         * rating is an int.
         */
        private float rating;
        private List<CourseEvalutionInfoBo> reviews;

        public int getTotal() {
            return total;
        }

        public float getRating() {
            return rating;
        }

        public List<CourseEvalutionInfoBo> getReviews() {
            return reviews;
        }

    }

    public class CourseEvalutionInfoBo {

        private String id;

        private String createdTime;

        private String content;

        private int rating;

        /**
         * open is a primitive boolean and defaults to false when it is never assigned.
         */
        private boolean open;

        private CourseEvalutionUser user;

        public String getCreatedTime() {
            return createdTime;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getRating() {
            return rating;
        }

        public boolean isOpen() {
            return open;
        }

        public CourseEvalutionUser getUser() {
            return user;
        }
    }

    public class CourseEvalutionUser {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }


}
