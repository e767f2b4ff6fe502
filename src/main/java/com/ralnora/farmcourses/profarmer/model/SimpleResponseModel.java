/*
 * Wraps a list of value/status String pairs in content; the list stays null until setContent is
 * called, and getContent() returns the stored list itself, with no copy.
 */
package com.ralnora.farmcourses.profarmer.model;

import java.util.List;

public class SimpleResponseModel {
    private List<SimpleResponseData> content;

    public List<SimpleResponseData> getContent() {
        return content;
    }

    public void setContent(List<SimpleResponseData> content) {
        this.content = content;
    }

    public static class SimpleResponseData {
        private String value;
        private String status;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
