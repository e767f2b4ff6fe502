/*
 * Holds one page of News items with the page number, page size and total count. hasMore is an int
 * rather than a boolean, so it reads as a number rather than a true/false flag, and its values are
 * not constrained here.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class InfoArticleList {
    private int total;
    private int hasMore;
    private List<News> news;
    private int page;
    private int pageSize;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
