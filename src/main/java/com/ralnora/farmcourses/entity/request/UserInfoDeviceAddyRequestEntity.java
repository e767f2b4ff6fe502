/*
 * Mutable bean of user, app, store, device and IP fields, with a plain getter and setter for each
 * field; nothing is validated or derived.
 */
package com.ralnora.farmcourses.entity.request;

public class UserInfoDeviceAddyRequestEntity {
    /**
     * The int fields userId, storeId and deviceType default to 0 when never set, so a 0 cannot be
     * told apart from a missing value.
     */
    private int userId;
    private String appCode;
    private int storeId;
    private int deviceType;
    private String outerDeviceId;

    /**
     * Stored as an unparsed string; no address format is checked.
     */
    private String userIp;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getOuterDeviceId() {
        return outerDeviceId;
    }

    public void setOuterDeviceId(String outerDeviceId) {
        this.outerDeviceId = outerDeviceId;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }
}
