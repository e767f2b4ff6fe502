/*
 * Mutable node in a tree of sections: each instance holds its own ids, name and path, plus a list
 * of child nodes of the same type, so any depth of nesting can be built by putting children in
 * subSectionList. The hasChildren flag and the child list are set separately, and no code here
 * keeps the two in step. The getter hands back the stored list reference itself.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class SubSectionListEntity {

    private int sectionId;
    private String sectionName;
    private int websiteId;
    private int parentSectionId;
    private String sectionPath;
    /**
     * Set on its own through setHasChildren; it is not derived from subSectionList, so a node can
     * say true while its list is still null or empty.
     */
    private boolean hasChildren;
    /**
     * Stays null until setSubSectionList is called, so code that walks the tree has to check for
     * null before descending.
     */
    private List<SubSectionListEntity> subSectionList;

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setWebsiteId(int websiteId) {
        this.websiteId = websiteId;
    }

    public void setParentSectionId(int parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    public void setSectionPath(String sectionPath) {
        this.sectionPath = sectionPath;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setSubSectionList(List<SubSectionListEntity> subSectionList) {
        this.subSectionList = subSectionList;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getWebsiteId() {
        return websiteId;
    }

    public int getParentSectionId() {
        return parentSectionId;
    }

    public String getSectionPath() {
        return sectionPath;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public List<SubSectionListEntity> getSubSectionList() {
        return subSectionList;
    }

}
