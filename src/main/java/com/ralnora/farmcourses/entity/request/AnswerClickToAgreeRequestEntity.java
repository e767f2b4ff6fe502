/*
 * Carries four ints: userId, questionId, answerId and clickLikeType. All are primitives, so none
 * can be null and each reads as 0 until set. clickLikeType takes any int, as no allowed values are
 * defined here.
 */
package com.ralnora.farmcourses.entity.request;

public class AnswerClickToAgreeRequestEntity {
    private int userId;
    private int questionId;
    private int answerId;
    private int clickLikeType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getClickLikeType() {
        return clickLikeType;
    }

    public void setClickLikeType(int clickLikeType) {
        this.clickLikeType = clickLikeType;
    }
}
