/*
 * Holds the signed-in user's identity, contact, profile, region and extra key-value pairs. Every
 * text field starts as "", the region as an empty LocationModel and authType as guest, so a new
 * model is a guest until an id and type are set.
 */
package com.normetix.base.model;

import java.util.HashMap;

/**
 * The signed-in user (or the guest: authType -10, userId 0). Kept by NormetixBiz and saved by it.
 */
public class UserInfoModel {
    /**
     * The authType that marks the guest.
     */
    public static final int AUTH_TYPE_GUEST = -10;

    private int userId;
    private int authType = AUTH_TYPE_GUEST;
    private String loginPhone = "";
    private String password = "";
    private String userName = "";
    private String nickName = "";
    private String avatarUrl = "";
    private LocationModel location = new LocationModel();
    private HashMap<String, String> extendInfo = new HashMap<>();

    public boolean isGuest() {
        // Either condition makes a guest, e.g. userId 42 with authType -10 is a guest, and so is
        // userId 0 with any authType.
        return userId <= 0 || authType == AUTH_TYPE_GUEST;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public HashMap<String, String> getExtendInfo() {
        // Returns the held map itself, so changes made through it change this user.
        return extendInfo;
    }

    public void setExtendInfo(HashMap<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
