/*
 * Holds one training class as a plain data object, read and written through one getter and one
 * setter for each field. Every field is a String except student, so a String field stays null
 * until it is set. courseNum and studentNum are text, not numbers, so a caller that compares or
 * adds them has to parse them first and handle null or non-digit values.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class CommonClassEntity {
    private String title;
    private String courseNum;
    private String liveStatus;
    /**
     * The only primitive field: it reads false until setStudent is called, so "never set" and "set
     * to false" look the same to a caller.
     */
    private boolean student;
    private String picture;
    private String url;
    private String studentNum;
    private String id;
    private String state;
    private String thirdCategory;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public boolean isStudent() {
        return student;
    }

    public void setStudent(boolean student) {
        this.student = student;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getThirdCategory() {
        return thirdCategory;
    }

    public void setThirdCategory(String thirdCategory) {
        this.thirdCategory = thirdCategory;
    }
}
