/*
 * Holds one int thirdClassroomId that is set only through its setter and defaults to 0.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class NGClassThiridRequestModel {
    private int thirdClassroomId;

    public void setThirdClassroomId(int thirdClassroomId) {
        this.thirdClassroomId = thirdClassroomId;
    }
}
