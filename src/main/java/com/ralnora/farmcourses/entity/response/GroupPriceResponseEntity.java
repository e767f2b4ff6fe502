/*
 * Wraps a list of DataBean entries in data; DataBean declares no members.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class GroupPriceResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
