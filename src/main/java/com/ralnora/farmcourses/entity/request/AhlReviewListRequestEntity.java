/*
 * Request body for a paged review list: appCode, an optional articleId, an orderBy string,
 * pageSize, pageNum and userId. articleId is the only boxed field, so only it can be left null;
 * the int fields fall back to 0.
 */
package com.ralnora.farmcourses.entity.request;

public class AhlReviewListRequestEntity {
    private String appCode;
    private Integer articleId;
    /**
     * orderBy is free text, and no set of allowed values is enforced here.
     */
    private String orderBy;
    private int pageSize;
    private int pageNum;
    private int userId;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public Integer getArticleId() {
        return articleId;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
