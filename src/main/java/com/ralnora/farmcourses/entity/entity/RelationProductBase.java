/*
 * Holds an int productBaseCount and a url string. The count defaults to 0 and accepts any int,
 * negatives included.
 */
package com.ralnora.farmcourses.entity.entity;

public class RelationProductBase {
    private int productBaseCount;
    private String url;

    public int getProductBaseCount() {
        return productBaseCount;
    }

    public void setProductBaseCount(int productBaseCount) {
        this.productBaseCount = productBaseCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
