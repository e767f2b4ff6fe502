/*
 * Extends ResponseEntity2 with a content list of ExpertReview. The setter keeps the list reference
 * as given, and content is null until it is set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.ExpertReview;

import java.util.List;

public class ExpertReviewListResponseEntity extends ResponseEntity2 {
    private List<ExpertReview> content;

    public List<ExpertReview> getContent() {
        return content;
    }

    public void setContent(List<ExpertReview> content) {
        this.content = content;
    }
}
