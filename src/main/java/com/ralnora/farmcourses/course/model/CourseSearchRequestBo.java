/*
 * Carries the parameters of a course search as one mutable bean: a type, a paging window of start
 * and limit, three region codes, free search text and a category id. Every field is read and
 * written only through its plain getter and setter, with no checks.
 */
package com.ralnora.farmcourses.course.model;

public class CourseSearchRequestBo {
    private String type;
    /**
     * start and limit are primitive ints, so a request that never sets them carries 0 for both,
     * while each String field left unset stays null.
     */
    private int start;
    private int limit;
    /**
     * The region fields keep their underscore names, and the accessors follow them, so the getter
     * is getProvince_code rather than getProvinceCode.
     */
    private String province_code;
    private String city_code;
    private String region_code;
    private String search;
    private String categoryId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
