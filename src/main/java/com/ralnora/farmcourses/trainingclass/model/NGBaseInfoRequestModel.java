/*
 * Wraps one int baseId that is set by the constructor and can be changed later through its setter;
 * nothing here reads it.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class NGBaseInfoRequestModel {
    private int baseId;

    public NGBaseInfoRequestModel(int baseId) {
        this.baseId = baseId;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }
}
