/*
 * Holds one live class's schedule, teacher, pricing and link fields as plain properties. All
 * times, counts and ids are strings, and reserved is the only boolean. Nothing here checks that
 * startTime, endTime and nowTime agree, so deciding whether a class is upcoming, running or over
 * means the caller parses and compares those three strings itself.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class LiveClassEntity {
    private String startTime;
    private String title;
    /**
     * Kept as text next to the boolean reserved; the class does not update this count when
     * reserved changes.
     */
    private String reservedNum;
    private String teacherName;
    private String picture;
    private String endTime;
    private boolean reserved;
    /**
     * Stored as a string beside startTime and endTime; comparing the three needs them parsed in
     * one shared format.
     */
    private String nowTime;
    private String member;
    private String courseId;
    /**
     * A string, so the caller must tell a price of zero apart from a missing price: null when
     * never set, otherwise whatever text was stored.
     */
    private String coinPrice;
    private String url;
    private String lessonId;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReservedNum() {
        return reservedNum;
    }

    public void setReservedNum(String reservedNum) {
        this.reservedNum = reservedNum;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isReserved() {
        return reserved;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(String coinPrice) {
        this.coinPrice = coinPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * An empty nested type with no members; no field of LiveClassEntity uses it.
     */
    public static class StartTimeBean {
    }
}
