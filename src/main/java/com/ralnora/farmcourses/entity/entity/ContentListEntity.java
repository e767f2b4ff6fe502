/*
 * Holds one page with a number, title, text, image and url, each behind a getter and a setter that
 * store values as given.
 */
package com.ralnora.farmcourses.entity.entity;

/**
 *文章组成部分
 */

public class ContentListEntity {
    private int pageNumber;
    private String pageTitle;
    private String pageContent;
    private String pageImage;
    /**
     * pageUrl is declared as Object, so callers get no type guarantee and must check or cast
     * whatever they read back.
     */
    private Object pageUrl;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public void setPageImage(String pageImage) {
        this.pageImage = pageImage;
    }

    public void setPageUrl(Object pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageContent() {
        return pageContent;
    }

    public String getPageImage() {
        return pageImage;
    }

    public Object getPageUrl() {
        return pageUrl;
    }
}
