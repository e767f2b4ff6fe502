/*
 * Holds a banner-list response: an int code, a message and a list of BannerBean entries. Each
 * entry has a title, a url, tags, an action and its params, all as plain strings.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

import java.util.List;

public class GetBannerResponseEntity {
    private int code;
    /**
     * data stays null until it is set; nothing here replaces a missing list with an empty one.
     */
    private List<BannerBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * BannerBean is a static nested class, so it can be created without an enclosing
     * GetBannerResponseEntity.
     */
    public static class BannerBean {
        private String title;
        private String url;
        private List<String> tag;
        private String action;
        /**
         * params is a single String kept alongside action, and this class does not parse it.
         */
        private String params;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
