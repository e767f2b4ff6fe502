/*
 * Mutable pair of two Strings, provinceCode and provinceName, each with a getter and setter. Both
 * start as null, and they are never checked against each other.
 */
package com.ralnora.farmcourses.entity.entity;

public class SelectProvinceEventBus {
    private String provinceCode;
    private String provinceName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
