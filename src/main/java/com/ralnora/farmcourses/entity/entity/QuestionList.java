/*
 * Mutable holder for two strings, a qid and a publish_time, each with a plain getter and setter.
 * Neither value is checked or converted.
 */
package com.ralnora.farmcourses.entity.entity;

public class QuestionList {
    private String qid;
    /**
     * publish_time stays a raw String, so any date format or parsing is left to the code that
     * reads it.
     */
    private String publish_time;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
}
