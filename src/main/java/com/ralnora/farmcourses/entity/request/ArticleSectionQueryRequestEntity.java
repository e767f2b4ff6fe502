/*
 * Holds a section query: the section path, the website code and whether to include child sections,
 * added to the fields inherited from CiphertextEntity.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 栏目查询请求对象
 */
public class ArticleSectionQueryRequestEntity extends CiphertextEntity {
    private String sectionPath;
    private String websiteCode;
    /**
     * withChildren is a boxed Boolean, so it has three states: null while unset, then true or
     * false once set.
     */
    private Boolean withChildren;

    public String getWebsiteCode() {
        return websiteCode;
    }

    public void setWebsiteCode(String websiteCode) {
        this.websiteCode = websiteCode;
    }

    public String getSectionPath() {
        return sectionPath;
    }

    public void setSectionPath(String sectionPath) {
        this.sectionPath = sectionPath;
    }

    public Boolean getWithChildren() {
        return withChildren;
    }

    public void setWithChildren(Boolean withChildren) {
        this.withChildren = withChildren;
    }
}
