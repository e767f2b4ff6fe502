/*
 * Carries userId, questionId and an int action. action accepts any int, and no meaning per value
 * is defined in this class. Unset fields read as 0.
 */
package com.ralnora.farmcourses.entity.request;

public class ConcernQuestionRequestEntity {
    private int userId;
    private int questionId;
    private int action;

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

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
