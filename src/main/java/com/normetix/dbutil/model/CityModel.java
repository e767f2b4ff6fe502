/*
 * Realm-persisted city record keyed by cityId. It holds the ids of the country and province the
 * city belongs to, plus a name and a code. Every field is a nullable boxed value behind a plain
 * getter and setter, and the code can be read through either of two getters.
 */
package com.normetix.dbutil.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CityModel extends RealmObject {
    /**
     * Realm primary key, so each stored city needs a distinct cityId.
     */
    @PrimaryKey
    private Integer cityId;

    private Integer countryId;

    private Integer provinceId;

    private String cityName;

    private String cityCode;

    public Integer getCityId() {
        return cityId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** Realm's accessor of the code (the name the location callers read it under). */
    public String realmGet$cityCode() {
        // Reads the same field as getCityCode, so the two getters always agree.
        return cityCode;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
