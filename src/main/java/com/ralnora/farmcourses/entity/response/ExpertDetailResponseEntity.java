/*
 * Extends ResponseEntity2 with a content list that reuses
 * AskExpertListResponseEntity.ContentEntity, so expert detail records share that list's fields and
 * Parcelable layout.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class ExpertDetailResponseEntity extends ResponseEntity2 {
    private List<com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity.ContentEntity> content;

    public List<com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity.ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity.ContentEntity> content) {
        this.content = content;
    }
}
