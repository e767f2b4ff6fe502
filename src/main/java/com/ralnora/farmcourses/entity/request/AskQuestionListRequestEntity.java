/*
 * Holds the filters and paging for a question-list query. These are the sort order, the asking
 * user, the answering user, the current user's own questions and answered questions, status, tag,
 * an answering-user id list, page number and page size. Each value passes through its setter
 * unchanged, and no field is derived from another.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 问题列表请求的实体
 */
public class AskQuestionListRequestEntity {
    private String orderBy; // 问答列表排序
    /**
     * questionUserId, answerUserId, myQuestionUserId and pageNum are ints, so each reads 0 when
     * never set instead of being absent.
     */
    private int questionUserId; // 提问用户Id
    /**
     * Unlike the int answerUserId, this filter is a String, so it stays null until it is set.
     */
    private String answerUserIdMy;//此为我回答的问题
    private String questionStatus;//问题状态
    private int answerUserId; // 回答用户Id
    private int myQuestionUserId;//  我的提问
    private int pageNum;// 当前页
    private String questionTag; //问题标签
    /**
     * A single string that is neither parsed nor joined here.
     */
    private String answerUserIds;//	回答用户Id列表
    /**
     * pageSize has no bounds check, and 0 is its value when unset.
     */
    private int pageSize;


    public String getAnswerUserIdMy() {
        return answerUserIdMy;
    }

    public void setAnswerUserIdMy(String answerUserIdMy) {
        this.answerUserIdMy = answerUserIdMy;
    }

    public String getAnswerUserIds() {
        return answerUserIds;
    }

    public void setAnswerUserIds(String answerUserIds) {
        this.answerUserIds = answerUserIds;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public int getQuestionUserId() {
        return questionUserId;
    }

    public void setQuestionUserId(int questionUserId) {
        this.questionUserId = questionUserId;
    }

    public int getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(int answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getQuestionTag() {
        return questionTag;
    }

    public void setQuestionTag(String questionTag) {
        this.questionTag = questionTag;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public int getMyQuestionUserId() {
        return myQuestionUserId;
    }

    public void setMyQuestionUserId(int myQuestionUserId) {
        this.myQuestionUserId = myQuestionUserId;
    }
}
