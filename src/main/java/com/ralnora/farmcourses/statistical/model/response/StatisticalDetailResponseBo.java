/*
 * Models a statistics detail reply: an int code and a list of DataBean rows, each carrying
 * location_name, url, createTime, userId and userName. Every method is a plain getter or setter.
 */
package com.ralnora.farmcourses.statistical.model.response;

import java.util.List;

public class StatisticalDetailResponseBo {
    private int code;
    /**
     * Null until set, so a reader has to handle a missing list separately from an empty one.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String location_name;
        private String url;
        /**
         * Text, unlike the int startTime and endTime of StatisticalDetailRequestBo, so comparing a
         * row with the requested window needs a conversion first.
         */
        private String createTime;
        private int userId;
        private String userName;

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
