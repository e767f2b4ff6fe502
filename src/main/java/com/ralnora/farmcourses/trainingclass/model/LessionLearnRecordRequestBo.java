/*
 * Carries user, lesson and time as strings set in the constructor. Time is a string here, not a
 * number, so callers format it before passing it in.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class LessionLearnRecordRequestBo {

    public LessionLearnRecordRequestBo(String user_id, String lesson_id, String time) {
        this.user_id = user_id;
        this.lesson_id = lesson_id;
        this.time = time;
    }

    private String user_id;
    private String lesson_id;
    private String time;

}
