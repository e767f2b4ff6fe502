/*
 * Extends ResponseEntity with a data list of attention_groups, stored by reference through the
 * setter and null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.attention_groups;

import java.util.List;

public class GroupListResponseEntity extends ResponseEntity {
    private List<attention_groups> data;

    public List<attention_groups> getData() {
        return data;
    }

    public void setData(List<attention_groups> data) {
        this.data = data;
    }
}
