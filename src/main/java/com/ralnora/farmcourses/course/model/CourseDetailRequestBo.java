/*
 * Request fields for one course's details: which user is asking and which course. Both are ints
 * that stay 0 until set.
 */
package com.ralnora.farmcourses.course.model;

public class CourseDetailRequestBo {
    private int userId;
    private int courseId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
