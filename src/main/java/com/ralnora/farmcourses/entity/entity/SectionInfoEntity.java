/*
 * Holds a list of SubSectionListEntity, written with its fully qualified name, and declares an
 * empty static nested class SubSection.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class SectionInfoEntity {
    private List<com.ralnora.farmcourses.entity.entity.SubSectionListEntity> subSectionList;

    public List<com.ralnora.farmcourses.entity.entity.SubSectionListEntity> getSubSectionList() {
        return subSectionList;
    }

    public void setSubSectionList(List<com.ralnora.farmcourses.entity.entity.SubSectionListEntity> subSectionList) {
        this.subSectionList = subSectionList;
    }

    /**
     * Static nested class with no members. The list field above holds SubSectionListEntity
     * elements, not this type.
     */
    public static class SubSection {
    }
}
