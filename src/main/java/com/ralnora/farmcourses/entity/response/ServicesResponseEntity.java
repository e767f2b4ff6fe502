/*
 * Wraps one RelationData object in data, null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.RelationData;

public class ServicesResponseEntity {
    private RelationData data;

    public RelationData getData() {
        return data;
    }

    public void setData(RelationData data) {
        this.data = data;
    }
}
