/*
 * Wraps a list of ContentEntity items from the entity.entity package, which is not any of the
 * nested ContentEntity classes declared in other responses.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class AskQuestionListResponseEntity {
    private List<com.ralnora.farmcourses.entity.entity.ContentEntity> content;

    public List<com.ralnora.farmcourses.entity.entity.ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<com.ralnora.farmcourses.entity.entity.ContentEntity> content) {
        this.content = content;
    }
}
