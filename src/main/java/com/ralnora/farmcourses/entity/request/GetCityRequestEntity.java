/*
 * Holds one int provinceId, which reads as 0 until its setter is called.
 */
package com.ralnora.farmcourses.entity.request;

public class GetCityRequestEntity {
    private int provinceId;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }
}
