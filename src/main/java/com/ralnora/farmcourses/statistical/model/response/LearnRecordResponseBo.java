package com.ralnora.farmcourses.statistical.model.response;

public class LearnRecordResponseBo {
    private int code;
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
        private String learnInfo;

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

        public String getLearnInfo() {
            return learnInfo;
        }

        public void setLearnInfo(String learnInfo) {
            this.learnInfo = learnInfo;
        }
    }
}
