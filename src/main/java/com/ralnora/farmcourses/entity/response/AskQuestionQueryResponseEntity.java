/*
 * Adds a result code and message to a list of entity.entity ContentEntity items.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class AskQuestionQueryResponseEntity {
    private int code;
    private String message;
    /**
     * The fully qualified type keeps this list apart from the nested ContentEntity classes of
     * other responses; content is null until set.
     */
    private List<com.ralnora.farmcourses.entity.entity.ContentEntity> content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<com.ralnora.farmcourses.entity.entity.ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<com.ralnora.farmcourses.entity.entity.ContentEntity> content) {
        this.content = content;
    }
}
