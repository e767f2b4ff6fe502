/*
 * Holds an article-detail query: an app code plus either a single article id or a string list of
 * ids. articleId is an int, so it reads 0 when only articleIds is set.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 获取文章详情请求实体
 */
public class ArticleArticleQueryRequestEntity {
    private String appCode;
    private int articleId;
    private String articleIds;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getArticleIds() {
        return articleIds;
    }

    public void setArticleIds(String articleIds) {
        this.articleIds = articleIds;
    }
}
