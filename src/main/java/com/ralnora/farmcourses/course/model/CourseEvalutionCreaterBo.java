/*
 * Fields of a new course review: its text, the course, the author's user id and the rating. The
 * rating is held as a string, so a whole-star value such as 4 is set as "4".
 */
package com.ralnora.farmcourses.course.model;

public class CourseEvalutionCreaterBo {
    private String content;
    private int courseId;
    private int userId;
    private String rating;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
