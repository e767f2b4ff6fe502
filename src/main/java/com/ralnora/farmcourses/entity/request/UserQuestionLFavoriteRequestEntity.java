/*
 * Paged request for one user, made of userId, pageNum and pageSize ints. Each defaults to 0 with
 * no range check, so callers must set every field they need.
 */
package com.ralnora.farmcourses.entity.request;

public class UserQuestionLFavoriteRequestEntity {
    private int userId;
    private int pageNum;
    private int pageSize;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
