package com.ralnora.farmcourses.profarmer.model;

public class JobTypeViewModel {
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
