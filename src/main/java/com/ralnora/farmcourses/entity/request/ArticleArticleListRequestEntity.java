/*
 * Holds the values for fetching articles by section: the app code, page number and page size, a
 * section-path list, article tags and the sort order. Each is a plain stored value with a matching
 * getter and setter.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 根据栏目获取文章请求Entity
 */
public class ArticleArticleListRequestEntity {
    private String appCode;
    /**
     * pageNum and pageSize are ints with no bounds check, so 0 or negative values pass through
     * unchanged.
     */
    private int pageNum;//当前页码
    private int pageSize;//页面大小
    private String sectionPaths;//栏目Code列表
    /**
     * articleTags and sectionPaths are single strings, and nothing here splits or joins them.
     */
    private String articleTags;//文章标签
    private String orderBy;// 排序方式

    public void setArticleTags(String articleTags) {
        this.articleTags = articleTags;
    }

    public String getArticleTags() {
        return articleTags;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSectionPaths() {
        return sectionPaths;
    }

    public void setSectionPaths(String sectionPaths) {
        this.sectionPaths = sectionPaths;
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

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
