/*
 * Holds one location String, stored as given and null until set.
 */
package com.ralnora.farmcourses.entity.request;

public class SelectMarketRequestEntity {
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
