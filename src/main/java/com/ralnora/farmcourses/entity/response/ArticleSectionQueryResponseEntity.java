/*
 * Extends ResponseEntity2, but content is a single SectionInfoEntity rather than a list; it is
 * null until setContent is called.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.SectionInfoEntity;

public class ArticleSectionQueryResponseEntity extends ResponseEntity2 {
    private SectionInfoEntity content;

    public SectionInfoEntity getContent() {
        return content;
    }

    public void setContent(SectionInfoEntity content) {
        this.content = content;
    }
}
