/*
 * Holds a single url string behind a plain getter and setter.
 */
package com.ralnora.farmcourses.entity.entity;

public class AnswerImage {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
