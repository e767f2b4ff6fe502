/*
 * Pairs an int result code with a String content, which is null until set.
 */
package com.ralnora.farmcourses.entity.response;

public class AskQuestionAddResponseEntity {
    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
