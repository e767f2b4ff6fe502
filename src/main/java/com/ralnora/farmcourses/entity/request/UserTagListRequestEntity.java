/*
 * Parameters for a page of tags of one typeId within an appCode; unlike the favorite list, it
 * names no user.
 */
package com.ralnora.farmcourses.entity.request;

public class UserTagListRequestEntity {
    /**
     * pageNum and pageSize default to 0 until set and are kept as given.
     */
    private int pageNum;
    private int pageSize;
    private String appCode;
    private int typeId;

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

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
