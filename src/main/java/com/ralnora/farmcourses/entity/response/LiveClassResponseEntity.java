/*
 * Wraps a list of LiveClassEntity items in data, null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.LiveClassEntity;
import java.util.List;

public class LiveClassResponseEntity {
    private List<LiveClassEntity> data;

    public List<LiveClassEntity> getData() {
        return data;
    }

    public void setData(List<LiveClassEntity> data) {
        this.data = data;
    }
}
