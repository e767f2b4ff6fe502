/*
 * Paged request naming an expertId plus pageNum and pageSize. All three are ints that default to
 * 0, and no bounds are checked here.
 */
package com.ralnora.farmcourses.entity.request;

public class ExpertReviewListRequestEntity {
    private int pageNum;
    private int pageSize;
    private int expertId;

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

    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }
}
