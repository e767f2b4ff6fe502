/*
 * Wraps a list of DataBean entries in data; each entry holds one int totalTime, which reads 0
 * until set, and data itself is null until set.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class UserLearningTimeResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int totalTime;

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }
    }
}
