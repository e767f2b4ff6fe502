/*
 * Pairs a list of FarmInputs with a url string. The getter returns the stored list reference
 * itself, so changes made through it show in this object.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class RelationFramInputs {
    private List<FarmInputs> farmInputs;
    private String url;

    public List<FarmInputs> getFarmInputs() {
        return farmInputs;
    }

    public void setFarmInputs(List<FarmInputs> farmInputs) {
        this.farmInputs = farmInputs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
