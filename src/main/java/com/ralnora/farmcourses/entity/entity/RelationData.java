/*
 * Groups four related items as raw Strings (material, news, farm inputs and product base), each
 * with a getter and setter. Nothing here parses them, so the format of each string is decided
 * wherever it is set or read.
 */
package com.ralnora.farmcourses.entity.entity;

public class RelationData {
    /**
     * Each of the four fields stays null until its setter is called, so readers should expect
     * null.
     */
    private String relationMaterial;
    private String relationNews;
    private String relationFarmInputs;
    private String relationProductBase;

    public String getRelationMaterial() {
        return relationMaterial;
    }

    public void setRelationMaterial(String relationMaterial) {
        this.relationMaterial = relationMaterial;
    }

    public String getRelationNews() {
        return relationNews;
    }

    public void setRelationNews(String relationNews) {
        this.relationNews = relationNews;
    }

    public String getRelationFarmInputs() {
        return relationFarmInputs;
    }

    public void setRelationFarmInputs(String relationFarmInputs) {
        this.relationFarmInputs = relationFarmInputs;
    }

    public String getRelationProductBase() {
        return relationProductBase;
    }

    public void setRelationProductBase(String relationProductBase) {
        this.relationProductBase = relationProductBase;
    }
}
