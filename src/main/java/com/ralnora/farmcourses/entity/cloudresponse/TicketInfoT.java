/*
 * Holds an app code, store id, user id, outer user id, auth type and target. The constructor sets
 * them all, and each can later be changed through its own setter.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class TicketInfoT {
    private String appCode;
    private int storeId;
    private int userId;
    private String outerUserId;
    private int authType;
    private String target;

    /**
     * Several parameters are ints: storeId comes before userId, and authType comes after
     * outerUserId. Two int arguments can be swapped without any compile error, so callers must
     * keep this order.
     */
    public TicketInfoT(String appCode, int storeId, int userId, String outerUserId, int authType, String target) {
        this.appCode = appCode;
        this.storeId = storeId;
        this.userId = userId;
        this.storeId = storeId;
        this.outerUserId = outerUserId;
        this.authType = authType;
        this.target = target;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOuterUserId(String outerUserId) {
        this.outerUserId = outerUserId;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAppCode() {
        return appCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUserId() {
        return userId;
    }

    public String getOuterUserId() {
        return outerUserId;
    }

    public int getAuthType() {
        return authType;
    }

    public String getTarget() {
        return target;
    }
}
