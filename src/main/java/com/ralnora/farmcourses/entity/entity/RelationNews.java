/*
 * Wraps one list of ArticleInfoListEntity items. The getter returns the stored list, or null if
 * the setter was never called.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class RelationNews {
    private List<ArticleInfoListEntity> news;

    public List<ArticleInfoListEntity> getNews() {
        return news;
    }

    public void setNews(List<ArticleInfoListEntity> news) {
        this.news = news;
    }
}
