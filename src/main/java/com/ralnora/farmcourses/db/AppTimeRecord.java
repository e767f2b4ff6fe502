/*
 * Holds one time-tracking record as twelve String fields, filled either through the all-argument
 * constructor or field by field through setters. Even the start and end times are Strings, so
 * nothing here checks their format or their order. The entity has no id or key field of its own.
 */
package com.ralnora.farmcourses.db;

/**
 * Entity mapped to table "APP_TIME_RECORD".
 */
public class AppTimeRecord {

    /**
     * Times are kept as text, so comparing them or computing a duration needs parsing by the
     * caller.
     */
    private String startTime;
    private String endTime;
    private String userId;
    /**
     * passort_id keeps this spelling in both the field and its accessor names.
     */
    private String passort_id;
    private String activities;
    private String version;
    private String deviceid;
    private String clientIp;
    private String lessonId;
    private String courseId;
    /**
     * extend_1 and extend_2 carry no fixed meaning in this class; they are free String slots.
     */
    private String extend_1;
    private String extend_2;

    public AppTimeRecord() {
    }

    /**
     * All twelve parameters are Strings, so passing two of them in swapped order still compiles.
     * Arguments must follow the field order above, from startTime to extend_2.
     */
    public AppTimeRecord(String startTime, String endTime, String userId, String passort_id, String activities, String version, String deviceid, String clientIp, String lessonId, String courseId, String extend_1, String extend_2) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.userId = userId;
        this.passort_id = passort_id;
        this.activities = activities;
        this.version = version;
        this.deviceid = deviceid;
        this.clientIp = clientIp;
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.extend_1 = extend_1;
        this.extend_2 = extend_2;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassort_id() {
        return passort_id;
    }

    public void setPassort_id(String passort_id) {
        this.passort_id = passort_id;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getExtend_1() {
        return extend_1;
    }

    public void setExtend_1(String extend_1) {
        this.extend_1 = extend_1;
    }

    public String getExtend_2() {
        return extend_2;
    }

    public void setExtend_2(String extend_2) {
        this.extend_2 = extend_2;
    }
}
