/*
 * Carries the login phone, email address and verification code that are checked at login, added to
 * CiphertextEntity's fields. Phone and email are independent nullable strings, and nothing here
 * requires exactly one of them.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 登录- email/phone校验验证码的参数
 */
public class CodeVerifyRequestEntity extends CiphertextEntity {
    private String userLoginPhone;
    private String userEmailAddress;
    private String userAuthCode;

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }

    public String getUserEmailAddress() {
        return userEmailAddress;
    }

    public void setUserEmailAddress(String userEmailAddress) {
        this.userEmailAddress = userEmailAddress;
    }

    public String getUserAuthCode() {
        return userAuthCode;
    }

    public void setUserAuthCode(String userAuthCode) {
        this.userAuthCode = userAuthCode;
    }
}
