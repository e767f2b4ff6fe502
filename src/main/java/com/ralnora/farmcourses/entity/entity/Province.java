/*
 * Holds a province's id, name and code strings, plus a list whose element type is the lower-case
 * provinceList, spelled the same as the field and its accessors.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class Province {
    /**
     * The element type provinceList is named without an import, so it is a class in this same
     * package. The field and its type share one spelling, which Java allows because type names and
     * variable names live in separate namespaces.
     */
    private List<provinceList> provinceList;
    private String provinceId;
    private String provinceName;
    private String provinceCode;

    public List<provinceList> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<provinceList> provinceList) {
        this.provinceList = provinceList;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
