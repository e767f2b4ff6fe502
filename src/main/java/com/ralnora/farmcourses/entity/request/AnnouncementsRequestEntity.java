/*
 * Holds one province_code String with a getter and setter, and it stays null until set.
 */
package com.ralnora.farmcourses.entity.request;

public class AnnouncementsRequestEntity {
    private String province_code;

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }
}
