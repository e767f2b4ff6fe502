/*
 * Wraps a province id for a city-list request, set once in the constructor.
 */
package com.ralnora.farmcourses.entity.request;

public class CityListRequest {


    private String provinceId;

    public CityListRequest(String provinceId) {
        this.provinceId = provinceId;
    }
}
