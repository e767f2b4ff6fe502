/*
 * Holds the query for a learning-record request: a user id, an admin id and a page number and
 * size, each a bare int property. Unset fields read 0, and nothing checks that the page values are
 * positive.
 */
package com.ralnora.farmcourses.statistical.model.request;

public class LearnRecordRequestBo {
    private int userId;
    private int adminId;
    private int pageNum;
    private int pageSize;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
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
