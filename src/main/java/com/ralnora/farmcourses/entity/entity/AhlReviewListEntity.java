/*
 * Describes one comment on an article: its comment, app, user and article ids, an ip address, a
 * like count, the text, a creation time, attached UserInfo and a praise flag. Every field is a
 * plain mutable value with a getter and a setter, and nothing is derived or validated.
 */
package com.ralnora.farmcourses.entity.entity;

public class AhlReviewListEntity {

    private int commentId;
    private String appCode;
    private int userId;
    private int articleId;
    private String ipAddress;
    private int clickLikeCount;
    private String content;
    private UserInfo userInfo;

    /**
     * The creation time is stored as the raw string it was given, with no parsing or format check.
     */
    private String createTime;

    /**
     * A boxed Boolean that starts as false, so getPraise returns false rather than null until it
     * is set. Calling setPraise(null) still makes it null.
     */
    private Boolean isPraise = false;


    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setClickLikeCount(int clickLikeCount) {
        this.clickLikeCount = clickLikeCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getAppCode() {
        return appCode;
    }

    public int getUserId() {
        return userId;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getClickLikeCount() {
        return clickLikeCount;
    }

    public String getContent() {
        return content;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Boolean getPraise() {
        return isPraise;
    }

    public void setPraise(Boolean praise) {
        isPraise = praise;
    }
}
