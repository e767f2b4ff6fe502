/*
 * Holds a user-profile update: the user id plus province, city and county location strings and
 * attention groups, added to CiphertextEntity's fields.
 */
package com.ralnora.farmcourses.entity.request;

public class ModifyUserInfoRequestEntity extends CiphertextEntity{
    /**
     * The explicit 0 matches the int default, so a request with no user id set carries 0.
     */
    private int user_id=0;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * The location parts are independent strings, and nothing here checks that the county lies
     * within the city or province.
     */
    private String location_province;
    private String location_county;
    private String location_city;
    /**
     * attention_groups is one string, not a list, and no splitting happens here.
     */
    private String attention_groups;
    public String getLocation_province() {
        return location_province;
    }

    public void setLocation_province(String location_province) {
        this.location_province = location_province;
    }

    public String getLocation_county() {
        return location_county;
    }

    public void setLocation_county(String location_county) {
        this.location_county = location_county;
    }

    public String getLocation_city() {
        return location_city;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public String getAttention_groups() {
        return attention_groups;
    }

    public void setAttention_groups(String attention_groups) {
        this.attention_groups = attention_groups;
    }
}
