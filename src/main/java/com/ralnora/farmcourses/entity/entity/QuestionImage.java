/*
 * Holds one resource_url string; QuestionDetail.Image has the same shape but is a separate type.
 */
package com.ralnora.farmcourses.entity.entity;

public class QuestionImage {
    private String resource_url;

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }
}
