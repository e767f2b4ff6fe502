/*
 * Pairs a user id with a class id as primitive ints, so either one reads 0 until it is set and can
 * never be null.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class MyTrainingItemRequestBo {
    private int userId;
    private int classId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
