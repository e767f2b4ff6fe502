/*
 * Holds a password-change request: the login phone, the old and new passwords, the user id and the
 * client IP, added to CiphertextEntity's fields.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 修改密码请求的实体
 */
public class ModifyPasswordRequestEntity extends CiphertextEntity {
    private String userLoginPhone;
    /**
     * The setters store both passwords exactly as given, and nothing in this class transforms or
     * compares them.
     */
    private String userNewPassword;
    private String userOldPassword;
    /**
     * userId is an int and defaults to 0 when unset.
     */
    private int userId;
    private String userIp;


    public String getUserNewPassword() {
        return userNewPassword;
    }

    public void setUserNewPassword(String userNewPassword) {
        this.userNewPassword = userNewPassword;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public String getUserOldPassword() {
        return userOldPassword;
    }

    public void setUserOldPassword(String userOldPassword) {
        this.userOldPassword = userOldPassword;
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }




}
