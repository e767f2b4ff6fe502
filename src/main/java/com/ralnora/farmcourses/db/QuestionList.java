/*
 * Holds one QUESTION_LIST row: a String id used as the key, a qid, integer type and user ids, a
 * Date and a json text.
 */
package com.ralnora.farmcourses.db;

/**
 * Entity mapped to table "QUESTION_LIST".
 */
public class QuestionList {

    /**
     * id is a String key, and nothing assigns it on insert, so the caller supplies it.
     */
    private String id;
    private String qid;
    /**
     * typeId and userId are boxed Integers, so a missing value stays null.
     */
    private Integer typeId;
    private Integer userId;
    /**
     * data is a java.util.Date, which QuestionListDao stores as milliseconds.
     */
    private java.util.Date data;
    private String json;

    public QuestionList() {
    }

    public QuestionList(String id) {
        this.id = id;
    }

    public QuestionList(String id, String qid, Integer typeId, Integer userId, java.util.Date data, String json) {
        this.id = id;
        this.qid = qid;
        this.typeId = typeId;
        this.userId = userId;
        this.data = data;
        this.json = json;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public java.util.Date getData() {
        return data;
    }

    public void setData(java.util.Date data) {
        this.data = data;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
