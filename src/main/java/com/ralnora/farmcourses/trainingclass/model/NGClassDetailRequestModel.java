/*
 * Wraps one int classId given to the constructor and replaceable through its setter; no getter
 * exists.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class NGClassDetailRequestModel {

    private int classId;

    public NGClassDetailRequestModel(int classId) {
        this.classId = classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
