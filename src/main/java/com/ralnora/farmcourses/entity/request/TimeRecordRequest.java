/*
 * Holds one timed activity record. The constructor sets all ten string fields, and with no getters
 * or setters declared, toString is the only method here that reads them.
 */
package com.ralnora.farmcourses.entity.request;

public class TimeRecordRequest {
    private String userId;
    private String passort_id;
    private String activities;
    private String version;
    private String deviceid;
    private String clientIp;
    private String startTime;
    private String endTime;
    private String courseId;
    private String lessonId;

    /**
     * Arguments are stored as given, with no validation. startTime and endTime stay strings, so no
     * ordering between them is checked.
     */
    public TimeRecordRequest(String userId, String passort_id, String activities, String version, String deviceid, String clientIp, String startTime, String endTime, String courseId, String lessonId) {
        this.userId = userId;
        this.passort_id = passort_id;
        this.activities = activities;
        this.version = version;
        this.deviceid = deviceid;
        this.clientIp = clientIp;
        this.startTime = startTime;
        this.endTime = endTime;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }


    @Override
    public String toString() {
        // Quotes every field in a fixed order. A null field prints as the word null inside the
        // quotes, e.g. userId='null'.
        return "TimeRecordRequest{" +
                "userId='" + userId + '\'' +
                ", passort_id='" + passort_id + '\'' +
                ", activities='" + activities + '\'' +
                ", version='" + version + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", clientIp='" + clientIp + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", courseId='" + courseId + '\'' +
                ", lessonId='" + lessonId + '\'' +
                '}';
    }
}
