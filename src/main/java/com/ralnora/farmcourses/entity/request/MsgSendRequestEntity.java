/*
 * Holds a request to send a verification code by phone or email, plus a store id, added to
 * CiphertextEntity's fields.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 发送验证码的请求
 */
public class MsgSendRequestEntity extends CiphertextEntity {
    /**
     * The fields start as empty strings and 0 rather than null, so an unset phone or email is
     * still present as a non-null value.
     */
    private String userLoginPhone = "";
    private int storeId = 0;
    private String userEmailAddress = "";

    public String getUserEmailAddress() {
        return userEmailAddress;
    }

    public void setUserEmailAddress(String userEmailAddress) {
        this.userEmailAddress = userEmailAddress;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }


}
