/*
 * Paged message-list request with userId, appCode, pageNum, pageSize and a startTime. startTime is
 * a plain String, so this class neither parses it nor fixes its format. It stays null unless set,
 * while the int fields fall back to 0.
 */
package com.ralnora.farmcourses.entity.request;

public class MessageListRequestEntity {
    private int userId;
    private String appCode;
    private int pageNum;
    private int pageSize;
    private String startTime;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
