/*
 * Holds a thumbnail url, title, offer price and link, all strings, with getters and setters and no
 * logic. It matches FarmInputs field for field, yet the two are distinct types, so converting
 * between them means copying each of the four values.
 */
package com.ralnora.farmcourses.entity.entity;

public class MaterialEntity {
    private String thumbUrl;
    private String productTitle;
    private String offerPrice;
    private String url;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
