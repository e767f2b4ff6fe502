/*
 * Extends ResponseEntity with a data list of InfoBanner items, stored by reference and null until
 * setData runs.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.InfoBanner;

import java.util.List;

public class InfoBannerResponseEntity extends ResponseEntity {
    private List<InfoBanner> data;

    public List<InfoBanner> getData() {
        return data;
    }

    public void setData(List<InfoBanner> data) {
        this.data = data;
    }
}
