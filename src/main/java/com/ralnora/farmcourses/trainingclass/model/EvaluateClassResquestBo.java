/*
 * Request body for submitting a class evaluation. It holds the user and class ids as ints and the
 * course ids, course types, evaluation item ids and scores as comma-joined strings, plus a device
 * id. It has only setters and does no validation, so callers build the joined strings themselves,
 * for example "12,15" for two courses.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class EvaluateClassResquestBo {
    private int userId;
    private int classId;
    private String infoIds;//多门课程之间用，号隔开
    private String infoTypes;//多门课程课程类型用，号隔开
    private String evaluateItems;// 评价项ID 多门课程用，隔开
    private String scores;//评分 多门课程用，隔开
    private String deviceId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setInfoIds(String infoIds) {
        this.infoIds = infoIds;
    }

    public void setInfoTypes(String infoTypes) {
        this.infoTypes = infoTypes;
    }

    public void setEvaluateItems(String evaluateItems) {
        this.evaluateItems = evaluateItems;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
