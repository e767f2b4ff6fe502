/*
 * Bundles four string identifiers set in one constructor; nothing here reads them back.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class LessionFileRequstBo {

    private String user_id;
    private String type;
    private String lesson_id;
    private String course_id;

    /**
     * Arguments go in the order user, type, lesson, course. All four are strings, so swapped
     * arguments still compile.
     */
    public LessionFileRequstBo(String user_id, String type, String lesson_id, String course_id) {
        this.user_id = user_id;
        this.type = type;
        this.lesson_id = lesson_id;
        this.course_id = course_id;
    }
}
