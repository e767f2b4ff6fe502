/*
 * Carries user_id, lesson_id and an action string, all set once in the constructor and never read
 * here.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class ReserveRequestBo {

    public ReserveRequestBo(String user_id, String lesson_id, String action) {
        this.user_id = user_id;
        this.lesson_id = lesson_id;
        this.action = action;
    }

    private String user_id;
    private String lesson_id;
    private String action;
}
