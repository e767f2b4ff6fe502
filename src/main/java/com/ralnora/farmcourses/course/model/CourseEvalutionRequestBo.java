/*
 * Holds the course id and the limit and start values of a course reviews query. All three are ints
 * that stay 0 until set.
 */
package com.ralnora.farmcourses.course.model;

public class CourseEvalutionRequestBo {
    private int courseId;
    private int limit;
    private int start;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
