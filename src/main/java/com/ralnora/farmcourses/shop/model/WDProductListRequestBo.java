/*
 * Carries paging values and a version string for a product list request; until set, page_num and
 * page_size read 0 and version reads null.
 */
package com.ralnora.farmcourses.shop.model;

public class WDProductListRequestBo {
    private int page_num;
    private int page_size;
    private String version;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
