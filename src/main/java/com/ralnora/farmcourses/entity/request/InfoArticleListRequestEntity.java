/*
 * Paged request with an int page, an int pageSize, and a categoryId kept as a String rather than a
 * number. The ints default to 0, and none of the three is checked.
 */
package com.ralnora.farmcourses.entity.request;

public class InfoArticleListRequestEntity {
    private int page;
    private int pageSize;
    private String categoryId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
