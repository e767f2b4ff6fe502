/*
 * Wraps one DataBean holding roles, point and cash values as strings, plus a nested ReportAdmin
 * flag. Reading the admin flag takes getData().getReportAdmin().isAdmin(), and each step returns
 * null until its setter has run, so callers need a null check at each level.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class UserInfoResBo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * roles is a single string, not a list; any splitting into separate roles is left to
         * callers.
         */
        private String roles;
        private String userPoint;
        private String cash;
        private ReportAdmin reportAdmin;

        public String getRoles() {
            return roles;
        }

        public void setRoles(String roles) {
            this.roles = roles;
        }

        public String getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(String userPoint) {
            this.userPoint = userPoint;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public ReportAdmin getReportAdmin() {
            return reportAdmin;
        }

        public void setReportAdmin(ReportAdmin reportAdmin) {
            this.reportAdmin = reportAdmin;
        }

        public static class ReportAdmin {
            /**
             * Defaults to false when never set.
             */
            private boolean admin;

            public boolean isAdmin() {
                return admin;
            }

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }
        }
    }
}
