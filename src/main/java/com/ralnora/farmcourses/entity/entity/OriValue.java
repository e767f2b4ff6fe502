/*
 * Holds one record made of product and market names with their int ids, a province name, a price
 * string and a date string. Price and date stay text, so sorting by date or averaging prices needs
 * the caller to parse them. The int ids default to 0 when unset, and nothing checks that
 * product_id matches product_name or that market_id matches market_name.
 */
package com.ralnora.farmcourses.entity.entity;

public class OriValue {
    private String product_name;
    private String province_name;
    private String market_name;
    private String price;
    private String date;
    private int product_id;
    private int market_id;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getMarket_id() {
        return market_id;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }
}
