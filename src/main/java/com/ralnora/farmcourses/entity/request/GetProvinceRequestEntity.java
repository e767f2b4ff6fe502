/*
 * Holds one int countryId, which reads as 0 until its setter is called.
 */
package com.ralnora.farmcourses.entity.request;

public class GetProvinceRequestEntity {
    private int countryId;

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }
}
