/*
 * Carries questionId and userId ints plus a questionStatus String. The status is free text here,
 * with no enum or check limiting its values, and it stays null until set.
 */
package com.ralnora.farmcourses.entity.request;

public class ModifyQuestionStatusRequestEntity {
    private int questionId;
    private int userId;
    private String questionStatus;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }
}
