package com.ralnora.farmcourses.entity.response;

import java.util.List;

/**
 * The app config for the user's province: code 0 is success; each entry of data names the
 * website code and section path of a news column.
 */
public class AppConfigRespModel {
    private Integer code;
    private String message;
    private List<AppConfig> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AppConfig> getData() {
        return data;
    }

    public static class AppConfig {
        private String article_websiteCode;
        private String article_sectionPath;

        public String getArticle_websiteCode() {
            return article_websiteCode;
        }

        public String getArticle_sectionPath() {
            return article_sectionPath;
        }
    }
}
