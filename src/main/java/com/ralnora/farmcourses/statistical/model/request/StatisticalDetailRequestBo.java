/*
 * Collects the parameters of a statistics detail query: a type string, paging, a start/end time
 * window, a user id and a location_name filter. Every field is a plain property without
 * validation, and nothing here checks that startTime comes before endTime.
 */
package com.ralnora.farmcourses.statistical.model.request;

public class StatisticalDetailRequestBo {
    private String type;
    private int pageSize;
    private int pageNum;
    /**
     * Times are held as int, so they take whole numbers only, and the int range caps them at
     * 2147483647; a long value must be narrowed before it can be set.
     */
    private int startTime;
    private int endTime;
    private int userId;
    private String location_name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }
}
