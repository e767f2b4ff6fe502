/*
 * Extends ResponseEntity with a data list of InfoArticleCategory items. setData keeps the given
 * reference, and data is null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.InfoArticleCategory;

import java.util.List;

public class InfoArticleCategoryResponseEntity extends ResponseEntity {
    private List<InfoArticleCategory> data;

    public List<InfoArticleCategory> getData() {
        return data;
    }

    public void setData(List<InfoArticleCategory> data) {
        this.data = data;
    }
}
