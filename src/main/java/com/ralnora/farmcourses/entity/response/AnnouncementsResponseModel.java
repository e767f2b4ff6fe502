/*
 * Holds a list of announcements, each with String content, params and action.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class AnnouncementsResponseModel {
    /**
     * data is null until set; a reader must check it before iterating.
     */
    private List<AnnouncementsResponseData> data;

    public List<AnnouncementsResponseData> getData() {
        return data;
    }

    public void setData(List<AnnouncementsResponseData> data) {
        this.data = data;
    }

    /**
     * All three fields are Strings stored as given; params and action are not parsed or checked
     * here.
     */
    public static class AnnouncementsResponseData {
        private String content;
        private String params;
        private String action;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
