/*
 * Registration bean extending CiphertextEntity that adds login id, phone, password, phone auth
 * code and two int fields, each with a plain setter and getter.
 */
package com.ralnora.farmcourses.entity.request;

public class UserRegisterRequestEntity extends CiphertextEntity {
    /**
     * Unlike UserLoginRequestEntity, the string fields here start null, not empty, and the ints
     * userFrom and storeId start at 0.
     */
    private String userLoginId;
    private String userLoginPhone;
    private String userPwd;
    /**
     * Stored as given; this class checks neither format nor expiry.
     */
    private String phoneAuthCode;
    private int userFrom;
    private int storeId;

    public String getPhoneAuthCode() {
        return phoneAuthCode;
    }

    public void setPhoneAuthCode(String phoneAuthCode) {
        this.phoneAuthCode = phoneAuthCode;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public int getStoreId() {
        return storeId;
    }
}
