/*
 * Wraps a list of CommonClassEntity items from the trainingclass model package in data.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.trainingclass.model.CommonClassEntity;
import java.util.List;

public class CommonClassResponseEntity {
    private List<CommonClassEntity> data;

    public List<CommonClassEntity> getData() {
        return data;
    }

    public void setData(List<CommonClassEntity> data) {
        this.data = data;
    }
}
