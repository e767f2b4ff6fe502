/*
 * Holds one province record: a code, a name, and two boxed Integer ids, provinceId and countryId,
 * with a getter and setter for each.
 */
package com.ralnora.farmcourses.entity.entity;

public class provinceList {
    private String provinceCode;
    /**
     * Boxed Integer fields are null until set. Assigning a null getter result to an int throws
     * NullPointerException.
     */
    private Integer countryId;
    private Integer provinceId;
    private String provinceName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
