/*
 * Carries the fields for adding a review: int userId and articleId, the content text, an appCode
 * and an ipAddress string. Nothing is validated here, and unset ints stay 0 while unset strings
 * stay null.
 */
package com.ralnora.farmcourses.entity.request;

public class AhlReviewAddRequestEntity {
    private int userId;
    private int articleId;
    private String content;
    private String appCode;
    /**
     * The IP address is kept as a String, so both IPv4 and IPv6 text forms fit without conversion.
     */
    private String ipAddress;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
