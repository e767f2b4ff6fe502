package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class SectionInfoEntity {
    private List<SubSection> subSectionList;

    public List<SubSection> getSubSectionList() {
        return subSectionList;
    }

    public void setSubSectionList(List<SubSection> subSectionList) {
        this.subSectionList = subSectionList;
    }

    public static class SubSection {
    }
}
