/*
 * Holds a product name, an image and a numeric product_id, using underscore-style accessor names.
 * product_id is an int that defaults to 0 when never set, so here 0 cannot be told apart from a
 * missing id.
 */
package com.ralnora.farmcourses.entity.entity;

public class GroupCategory {
    private String product_name;
    private String product_image;
    private int product_id;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
