/*
 * Holds a user's county, city and province as strings, plus a list of attention_groups entries.
 * Field and accessor names keep the underscore form as written, so any mapping that relies on them
 * must use the same spelling. All fields start out null.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class UserInfoQueryList {

    private String location_county;

    private String location_city;

    private String location_province;

    /**
     * The element type has the same name as this field; in a type position the name still refers
     * to the class.
     */
    private List<attention_groups> attention_groups;

    public String getLocation_county() {
        return location_county;
    }

    public void setLocation_county(String location_county) {
        this.location_county = location_county;
    }

    /**
     * Uses the fully qualified name of the same attention_groups class that the field's list
     * holds, so the types match exactly.
     */
    public List<com.ralnora.farmcourses.entity.entity.attention_groups> getAttention_groups() {
        return attention_groups;
    }

    public void setAttention_groups(List<com.ralnora.farmcourses.entity.entity.attention_groups> attention_groups) {
        this.attention_groups = attention_groups;
    }

    public String getLocation_city() {
        return location_city;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public String getLocation_province() {
        return location_province;
    }

    public void setLocation_province(String location_province) {
        this.location_province = location_province;
    }
}
