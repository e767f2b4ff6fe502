/*
 * Stores one article click-statistics request: an app code, a numeric click type, the article id
 * and the client IP. No getter or setter validates its value.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 点击统计请求Entity
 */
public class ArticleClickStatRequestEntity {
    private String appCode;
    /**
     * Both int fields default to 0 when never set.
     */
    private int clickStatType;
    private int articleId;
    private String ipAddress;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getClickStatType() {
        return clickStatType;
    }

    public void setClickStatType(int clickStatType) {
        this.clickStatType = clickStatType;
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
}
