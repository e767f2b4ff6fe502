/*
 * Wraps one SectionInfoEntity, which stays null until the setter is called.
 */
package com.ralnora.farmcourses.entity.entity;

public class ArticleSectionQuery {
    private SectionInfoEntity sectionInfo;

    public SectionInfoEntity getSectionInfo() {
        return sectionInfo;
    }

    public void setSectionInfo(SectionInfoEntity sectionInfo) {
        this.sectionInfo = sectionInfo;
    }
}
