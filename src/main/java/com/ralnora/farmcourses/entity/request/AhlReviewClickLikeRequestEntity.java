/*
 * Carries one like-click request for a review: app code, user id, like type, article id, client IP
 * and a comment id. Getters return the stored values, and setters store their arguments with no
 * checks and no links between fields.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 点击点赞请求Entity
 */
public class AhlReviewClickLikeRequestEntity {
    private String appCode;
    private int userId;
    private int clickLikeType;
    private int articleId;
    private String ipAddress;
    /**
     * commentId defaults to 0 when setCommentId is never called, so a request built without it
     * carries 0.
     */
    private int commentId;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClickLikeType() {
        return clickLikeType;
    }

    public void setClickLikeType(int clickLikeType) {
        this.clickLikeType = clickLikeType;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getIpAddress() {

        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
