/*
 * Holds one oriValue string behind a plain getter and setter, with no parsing.
 */
package com.ralnora.farmcourses.entity.entity;

public class GroupPrice {
    private String oriValue;

    public String getOriValue() {
        return oriValue;
    }

    public void setOriValue(String oriValue) {
        this.oriValue = oriValue;
    }
}
