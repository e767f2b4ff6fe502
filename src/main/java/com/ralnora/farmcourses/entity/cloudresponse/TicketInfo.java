/*
 * Bundles a login phone, a password and a target string. All three are fixed by the constructor,
 * since the class has no setters.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class TicketInfo {
    private String userLoginPhone;
    private String userPwd;
    private String target;

    public TicketInfo(String userLoginPhone, String userPwd, String target) {
        this.userLoginPhone = userLoginPhone;
        this.userPwd = userPwd;
        this.target = target;
    }

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getTarget() {
        return target;
    }
}
