/*
 * Pairs a user_id and a course_id fixed at construction; with no getters, the class only carries
 * the two values outward.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class JoinCourseRequestBo {

    public JoinCourseRequestBo(String user_id, String course_id) {
        this.user_id = user_id;
        this.course_id = course_id;
    }

    private String user_id;
    private String course_id;
}
