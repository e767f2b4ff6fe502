/*
 * Gathers the filters and paging for an answer-list query: the question id, the answering user,
 * the current user's own-answer id, an answer id list, a status, the sort order, the page number
 * and the page size. Each value is stored exactly as given, and no method here validates or
 * combines them.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 问答列表的请求实体
 */
public class AnswersListRequestEntity {
    /**
     * The int fields default to 0, so any filter or page value that is never set is sent as 0
     * rather than left out.
     */
    private int myAnswerUserId;
    private int questionId;// 问题Id
    private int answerUserId;// 回答用户Id
    private int pageNum;// 当前页
    private int pageSize;
    //answerIds=1,2
    private String answerIds;// 回答Id列表
    private String answerStatus; // 答案状态

    /**
     * orderBy is a raw string that is passed through unchanged, and this class checks no allowed
     * values.
     */
    private String orderBy;

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(int answerUserId) {
        this.answerUserId = answerUserId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(String answerIds) {
        this.answerIds = answerIds;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public int getMyAnswerUserId() {
        return myAnswerUserId;
    }

    public void setMyAnswerUserId(int myAnswerUserId) {
        this.myAnswerUserId = myAnswerUserId;
    }
}
