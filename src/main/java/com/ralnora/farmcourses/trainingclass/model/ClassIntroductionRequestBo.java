/*
 * Request body that carries the user id and classroom id as strings, set through setters only.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class ClassIntroductionRequestBo {
    private String userId;
    private String classroomId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }
}
