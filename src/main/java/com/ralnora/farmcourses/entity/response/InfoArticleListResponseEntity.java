/*
 * Extends ResponseEntity with a single InfoArticleList object in data, not a java.util.List; it is
 * null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.InfoArticleList;

public class InfoArticleListResponseEntity extends ResponseEntity {
    private InfoArticleList data;

    public InfoArticleList getData() {
        return data;
    }

    public void setData(InfoArticleList data) {
        this.data = data;
    }
}
