/*
 * Pairs a list of MaterialEntity with a url string. The getter hands back the stored list
 * reference, and it is null until the setter is called.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class RelationMaterialEntity {
    private List<MaterialEntity> materials;
    private String url;

    public List<MaterialEntity> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialEntity> materials) {
        this.materials = materials;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
