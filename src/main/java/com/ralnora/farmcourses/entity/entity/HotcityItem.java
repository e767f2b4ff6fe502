/*
 * Pairs a city name with a city code, both strings; nothing here checks that the code and the name
 * belong together.
 */
package com.ralnora.farmcourses.entity.entity;

public class HotcityItem {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
