/*
 * Paged list request made of four ints: type, uid, page and pageSize. Each defaults to 0, and type
 * accepts any int because no allowed values are defined in this class.
 */
package com.ralnora.farmcourses.entity.request;

public class QuestionListRequestEntity {
    private int type;
    private int uid;
    private int page;
    private int pageSize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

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
}
