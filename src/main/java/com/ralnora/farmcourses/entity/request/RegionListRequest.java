/*
 * Wraps a city id for a region-list request, set only in the constructor.
 */
package com.ralnora.farmcourses.entity.request;

public class RegionListRequest {
    private String cityId;

    public RegionListRequest(String cityId) {
        this.cityId = cityId;
    }
}
