/*
 * Holds one NEWS_LIST row: a Long id, a category id and a json string kept as unparsed text.
 */
package com.ralnora.farmcourses.db;

/**
 * Entity mapped to table "NEWS_LIST".
 */
public class NewsList {

    /**
     * id may stay null on a new entity; NewsListDao sets it from the row id after insert.
     */
    private Long id;
    private String categoryId;
    private String json;

    public NewsList() {
    }

    public NewsList(Long id) {
        this.id = id;
    }

    public NewsList(Long id, String categoryId, String json) {
        this.id = id;
        this.categoryId = categoryId;
        this.json = json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
