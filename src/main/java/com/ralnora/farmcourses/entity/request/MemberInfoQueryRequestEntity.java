/*
 * Carries three ints: userFrom, storeId and userId. Each defaults to 0, and userFrom takes any int
 * since no allowed values are defined here.
 */
package com.ralnora.farmcourses.entity.request;

public class MemberInfoQueryRequestEntity {
    private int userFrom;
    private int storeId;
    private int userId;

    public int getUserFrom() {
        return userFrom;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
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
}
