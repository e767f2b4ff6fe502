/*
 * Holds a login result that pairs this system's app code, store id and user id with an auth type
 * and the external account's user id, union id, token and nickname. It is a plain holder with
 * paired getters and setters and no validation; int fields stay 0 and strings stay null when never
 * set.
 */
package com.normetix.business.user.model;

import com.normetix.base.model.BaseRespModel;

public class OtherLoginRespModel extends BaseRespModel {
    private String appCode;
    private int storeId;
    private int userId;
    /**
     * authType is a bare int with no range check here, so its meaning rests entirely on the code
     * that sets and reads it.
     */
    private int authType;
    private String outerUserId;
    private String outerUnionId;
    private String outerToken;
    private String outerNickName;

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

    public String getOuterUserId() {
        return outerUserId;
    }

    public void setOuterUserId(String outerUserId) {
        this.outerUserId = outerUserId;
    }

    public String getOuterUnionId() {
        return outerUnionId;
    }

    public void setOuterUnionId(String outerUnionId) {
        this.outerUnionId = outerUnionId;
    }

    public String getOuterToken() {
        return outerToken;
    }

    public void setOuterToken(String outerToken) {
        this.outerToken = outerToken;
    }

    public String getOuterNickName() {
        return outerNickName;
    }

    public void setOuterNickName(String outerNickName) {
        this.outerNickName = outerNickName;
    }
}
