/*
 * Wraps a list of GroupCategory items in data, null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.GroupCategory;
import java.util.List;

public class GroupCategoryResponseEntity {
    private List<GroupCategory> data;

    public List<GroupCategory> getData() {
        return data;
    }

    public void setData(List<GroupCategory> data) {
        this.data = data;
    }
}
