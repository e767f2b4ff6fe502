/*
 * Holds only an article_id string, kept as given with no format check.
 */
package com.ralnora.farmcourses.entity.entity;

public class News {
    private String article_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
