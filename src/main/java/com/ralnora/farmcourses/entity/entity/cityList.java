/*
 * Holds one city record: its name, its code, and three boxed Integer ids for city, province and
 * country, each with a getter and setter.
 */
package com.ralnora.farmcourses.entity.entity;

public class cityList {
    private String cityName;
    /**
     * The ids are boxed Integers, so each is null when never set. Unboxing such a getter result to
     * int throws NullPointerException.
     */
    private Integer provinceId;
    private Integer countryId;
    private String cityCode;
    private Integer cityId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }
}
