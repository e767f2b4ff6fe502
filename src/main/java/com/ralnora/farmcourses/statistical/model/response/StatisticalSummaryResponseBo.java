/*
 * Models a statistics summary reply: an int code plus one DataBean of counts and labels for a user
 * and type. The counters are of mixed types: totalUsers, todayCreate and todayLogin are Strings,
 * while totalLearn and todayLearn are ints, and nothing converts between them.
 */
package com.ralnora.farmcourses.statistical.model.response;

public class StatisticalSummaryResponseBo {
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
        private String type;
        /**
         * String counts must be parsed, for example with Integer.parseInt, before any arithmetic;
         * a null or non-numeric value makes parseInt throw NumberFormatException.
         */
        private String totalUsers;
        /**
         * An int counter reads 0 when unset, the same as a real zero.
         */
        private int totalLearn;
        private String todayCreate;
        private String todayLogin;
        private int todayLearn;
        /**
         * A plain String that is stored as given, with no format check.
         */
        private String url;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTotalUsers() {
            return totalUsers;
        }

        public void setTotalUsers(String totalUsers) {
            this.totalUsers = totalUsers;
        }

        public int getTotalLearn() {
            return totalLearn;
        }

        public void setTotalLearn(int totalLearn) {
            this.totalLearn = totalLearn;
        }

        public String getTodayCreate() {
            return todayCreate;
        }

        public void setTodayCreate(String todayCreate) {
            this.todayCreate = todayCreate;
        }

        public String getTodayLogin() {
            return todayLogin;
        }

        public void setTodayLogin(String todayLogin) {
            this.todayLogin = todayLogin;
        }

        public int getTodayLearn() {
            return todayLearn;
        }

        public void setTodayLearn(int todayLearn) {
            this.todayLearn = todayLearn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
