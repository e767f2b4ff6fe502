package com.ralnora.farmcourses.profarmer.model;

/** The job type the user picked: its code and name. */
public class JobTypeViewModel {
    private int typeId;
    private String typeName;

    public JobTypeViewModel(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
