/*
 * Models a learning-record reply in three nested levels: an int code, one DataBean with the user's
 * name, picture and totalTime, and inside that a list of LearnInfoBean entries, each holding a
 * learnTime, startTime, courseName and url. The classes are static nested, so each level can be
 * created on its own. No member computes anything, and totalTime is stored separately rather than
 * summed from the entries.
 */
package com.ralnora.farmcourses.statistical.model.response;

import java.util.List;

public class LearnRecordResponseBo {
    private int code;
    /**
     * Null until setData is called, so readers check it before reading its fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userName;
        private int totalTime;
        private String userPicture;
        /**
         * Null until set and returned by reference, so adding to or removing from the list
         * obtained through the getter changes this bean's list.
         */
        private List<LearnInfoBean> learnInfo;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public String getUserPicture() {
            return userPicture;
        }

        public void setUserPicture(String userPicture) {
            this.userPicture = userPicture;
        }

        public List<LearnInfoBean> getLearnInfo() {
            return learnInfo;
        }

        public void setLearnInfo(List<LearnInfoBean> learnInfo) {
            this.learnInfo = learnInfo;
        }

        public static class LearnInfoBean {
            private int learnTime;
            /**
             * Held as text and never parsed here, so sorting entries by it gives string order, not
             * time order.
             */
            private String startTime;
            private String courseName;
            private String url;

            public int getLearnTime() {
                return learnTime;
            }

            public void setLearnTime(int learnTime) {
                this.learnTime = learnTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
