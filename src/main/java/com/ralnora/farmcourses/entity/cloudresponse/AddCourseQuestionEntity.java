/*
 * Holds a course id and a question id, set either through the two-argument constructor or through
 * the setters.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

/**
 * Links a question to the course it was asked from.
 */
public class AddCourseQuestionEntity {
    private String courseId;
    private String questionId;

    /**
     * The no-argument constructor leaves both ids null.
     */
    public AddCourseQuestionEntity() {
    }

    /**
     * The course id comes first and the question id second; both are Strings, so a swap still
     * compiles.
     */
    public AddCourseQuestionEntity(String courseId, String questionId) {
        this.courseId = courseId;
        this.questionId = questionId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
