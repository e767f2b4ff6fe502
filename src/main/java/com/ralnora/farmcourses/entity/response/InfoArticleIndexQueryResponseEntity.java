/*
 * Extends ResponseEntity with a data list of InfoArticleIndexQuery entries. The list is stored as
 * passed, not copied, and is null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.InfoArticleIndexQuery;

import java.util.List;

public class InfoArticleIndexQueryResponseEntity extends ResponseEntity {
    private List<InfoArticleIndexQuery> data;

    public List<InfoArticleIndexQuery> getData() {
        return data;
    }

    public void setData(List<InfoArticleIndexQuery> data) {
        this.data = data;
    }
}
