/*
 * Holds a lesson reservation request as write-only fields: action, lesson id and user id have
 * setters but no getters.
 */
package com.ralnora.farmcourses.course.model;

public class CourseReservedRequestBo {
    private String action;
    private String lesson_id;
    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
