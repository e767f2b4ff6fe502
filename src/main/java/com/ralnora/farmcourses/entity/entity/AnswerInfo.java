/*
 * Represents one answer to a question. It records who wrote it (user and expert ids, plus
 * ExpertInfo and UserInfo objects that may be null), the answer text, media, two status fields, a
 * best-answer flag, a like count and a creation time. Every field is a mutable value behind a
 * getter and a setter, and nothing is computed or validated.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class AnswerInfo {



    /**
     * Both profile objects start as null and are filled only through their setters, so callers
     * must check them for null before use.
     */
    private ExpertInfo expertInfo;
    private UserInfo userInfo;


    private int answerId;
    private int questionId;
    private int questionSequence;
    private int userId;
    private int expertId;
    private String answerContent;
    /**
     * isBest is an int rather than a boolean, and the class puts no limit on the values it
     * accepts.
     */
    private int isBest;
    private String ipAddress;
    /**
     * Two independent status fields exist side by side: answerStatus is a string and status is an
     * int. Setting one does not change the other.
     */
    private String answerStatus;
    private int status;
    /**
     * The creation time is kept as the raw string given, with no parsing.
     */
    private String createTime;
    private int clickLikeCount;
    /**
     * The list is stored and returned by reference, so changes made through the returned list show
     * up in this object. It is null until set.
     */
    private List<String> mediaList;

    public ExpertInfo getExpertInfo() {
        return expertInfo;
    }

    public void setExpertInfo(ExpertInfo expertInfo) {
        this.expertInfo = expertInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionSequence(int questionSequence) {
        this.questionSequence = questionSequence;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setClickLikeCount(int clickLikeCount) {
        this.clickLikeCount = clickLikeCount;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }

    public int getAnswerId() {
        return answerId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionSequence() {
        return questionSequence;
    }

    public int getUserId() {
        return userId;
    }

    public int getExpertId() {
        return expertId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public int getIsBest() {
        return isBest;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getClickLikeCount() {
        return clickLikeCount;
    }

    public List<String> getMediaList() {
        return mediaList;
    }


}
