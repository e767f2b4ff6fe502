/*
 * Login credentials bean extending CiphertextEntity, with a getter and setter for login id, phone
 * and password.
 */
package com.ralnora.farmcourses.entity.request;

public class UserLoginRequestEntity extends CiphertextEntity {
    /**
     * All three fields start as empty strings, so the getters return "" rather than null unless a
     * setter is passed null.
     */
    private String userLoginId = "";
    private String userLoginPhone= "";
    private String userPwd = "";

    public String getUserLoginId() {
        return userLoginId;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
