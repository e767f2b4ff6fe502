/*
 * Holds only a String content, with no result code.
 */
package com.ralnora.farmcourses.entity.response;

public class AskMediaAddResponseEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
