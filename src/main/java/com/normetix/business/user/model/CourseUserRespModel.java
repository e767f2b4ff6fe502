/*
 * Holds a response payload in which a CourseUserInfo carries a user's cash balance, role names and
 * a nested ReportAdmin flag, all reached through getData. Both nested types are inner, non-static
 * classes, so creating one needs an enclosing CourseUserRespModel instance.
 */
package com.normetix.business.user.model;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

public class CourseUserRespModel extends BaseRespModel {
    private CourseUserInfo data;

    public void setData(CourseUserInfo data) {
        this.data = data;
    }

    public CourseUserInfo getData() {
        return data;
    }

    public class ReportAdmin{
        private boolean isAdmin;

        public boolean isAdmin() {
            return isAdmin;
        }

        public void setAdmin(boolean admin) {
            isAdmin = admin;
        }
    }

    /**
     * Only roles can be assigned from outside; cash and reportAdmin have no setters, so the shown
     * code only ever reads them.
     */
    public class CourseUserInfo {
        /**
         * cash : 0
         * roles : ["ROLE_TRIAL","ROLE_USER"]
         * reportAdmin : {"isAdmin":true}
         */

        private int cash;
        private ReportAdmin reportAdmin;
        private List<String> roles;

        public int getCash() {
            return cash;
        }

        public List<String> getRoles() {
            return roles;
        }

        public void setRoles(List<String> roles) {
            this.roles = roles;
        }

        public ReportAdmin getReportAdmin() {
            return reportAdmin;
        }


    }
}
