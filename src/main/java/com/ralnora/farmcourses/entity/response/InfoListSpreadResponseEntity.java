/*
 * Extends ResponseEntity with a data list of IndexNews, stored by reference and null until setData
 * is called.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.IndexNews;

import java.util.List;

public class InfoListSpreadResponseEntity extends ResponseEntity {
    private List<IndexNews> data;

    public List<IndexNews> getData() {
        return data;
    }

    public void setData(List<IndexNews> data) {
        this.data = data;
    }
}
