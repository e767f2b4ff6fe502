/*
 * Holds a user id and a class status as ints set through setters. Both default to 0 until set, and
 * nothing here reads them.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class MyTrainingClassListRequestBo {
    private int userId;
    private int classStatus;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }
}
