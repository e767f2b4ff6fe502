/*
 * Parameters for a page of a user's tag favorites, filtered by typeId and the String appCode.
 */
package com.ralnora.farmcourses.entity.request;

public class UserTagFavoriteListRequestEntity {
    private int userId;
    private int typeId;
    /**
     * appCode is the only reference field, so it alone can be null; the int fields default to 0.
     */
    private String appCode;
    /**
     * Page number and size are kept as given, with no range check.
     */
    private int pageNum;
    private int pageSize;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
