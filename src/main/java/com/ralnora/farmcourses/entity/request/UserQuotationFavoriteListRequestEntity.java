/*
 * Holds a user id and the page number and size for listing that user's quotation favorites; unset
 * ints stay 0.
 */
package com.ralnora.farmcourses.entity.request;

public class UserQuotationFavoriteListRequestEntity {
    private int userId;
    /**
     * pageSize is stored as given; nothing here keeps it positive.
     */
    private int pageSize;
    private int pageNum;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
