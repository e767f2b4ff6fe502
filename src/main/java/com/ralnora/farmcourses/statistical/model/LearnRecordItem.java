/*
 * Plain mutable holder for one learning-record row, filled from a server response entry and shown
 * in the record list.
 */
package com.ralnora.farmcourses.statistical.model;

public class LearnRecordItem {
    /**
     * 课程标题
     */
    public String courseName;

    /**
     * 学习时长
     */
    public String learnTime;

    /**
     * 开始学习时间
     */
    public String startTime;

    /**
     * 课程链接
     */
    public String url;
}
