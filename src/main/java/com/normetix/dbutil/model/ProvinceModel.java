/*
 * Realm-persisted province record keyed by provinceId and linked to its country through countryId,
 * with a name and a code. All fields are nullable boxed values behind plain accessors, and the
 * code can be read under two getter names.
 */
package com.normetix.dbutil.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProvinceModel extends RealmObject {
    /**
     * Realm primary key, so each stored province needs a distinct provinceId.
     */
    @PrimaryKey
    private Integer provinceId;

    private Integer countryId;

    private String provinceName;

    private String provinceCode;

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /** Realm's accessor of the code (the name the location callers read it under). */
    public String realmGet$provinceCode() {
        // Same field as getProvinceCode, so the two getters always agree.
        return provinceCode;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
