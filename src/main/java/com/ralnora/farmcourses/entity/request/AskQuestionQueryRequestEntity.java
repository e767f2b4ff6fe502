/*
 * Holds a single questionId as a boxed Integer and a questionIds String. Either may be null, and
 * nothing here requires exactly one of them to be set.
 */
package com.ralnora.farmcourses.entity.request;

public class AskQuestionQueryRequestEntity {
    private String questionIds;
    private Integer questionId;

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }
}
