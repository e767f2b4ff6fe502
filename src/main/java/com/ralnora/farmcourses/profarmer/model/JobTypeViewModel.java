package com.ralnora.farmcourses.profarmer.model;

/** The job type the user picked: its code and name. */
public class JobTypeViewModel {
    private String typeId;
    private String typeName;

    public JobTypeViewModel(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
