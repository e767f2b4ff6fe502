/*
 * Request body for a paged list: pageNum and pageSize ints plus orderBy and subjectCode strings.
 * The strings stay null unless set and are not checked against any fixed values here; the ints
 * default to 0.
 */
package com.ralnora.farmcourses.entity.request;

public class AskExpertListRequestEntity {
    private int pageNum;
    private int pageSize;
    private String orderBy;
    private String subjectCode;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }
}
