/*
 * Realm-persisted record for a region below the city level, keyed by regionId. It carries the ids
 * of the country, province and city above it, plus a region name and code. All fields are nullable
 * boxed values behind plain accessors, and the region code can also be read through
 * realmGet$countyCode.
 */
package com.normetix.dbutil.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CountyModel extends RealmObject {
    /**
     * Realm primary key, so each stored region needs a distinct regionId.
     */
    @PrimaryKey
    private Integer regionId;

    private Integer countryId;

    private Integer provinceId;

    private Integer cityId;

    private String regionName;

    private String regionCode;

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /** Realm's accessor of the code (the name the location callers read it under). */
    public String realmGet$countyCode() {
        // Returns regionCode, the same field getRegionCode reads; no separate county code is
        // stored, so both getters always agree.
        return regionCode;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
