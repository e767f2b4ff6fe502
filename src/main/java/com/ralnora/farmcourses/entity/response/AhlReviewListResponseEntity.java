/*
 * Extends ResponseEntity2 with a content list of AhlReviewListEntity. The setter stores the list
 * reference as given, and content is null until it is set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.AhlReviewListEntity;

import java.util.List;

public class AhlReviewListResponseEntity extends ResponseEntity2 {
    private List<AhlReviewListEntity> content;

    public List<AhlReviewListEntity> getContent() {
        return content;
    }

    public void setContent(List<AhlReviewListEntity> content) {
        this.content = content;
    }
}
