/*
 * Holds one question's title, creation time, status values, counts and the ids of its answers,
 * plus a list of ContentListEntity parts, each carrying text, a media list and an ipAddress
 * string. All fields are plain state. Nothing recomputes answerCount from answerList, so the two
 * can disagree if only one is updated.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class QuestionInfo {
    private String questionTitle;
    /**
     * Uses the nested QuestionInfo.ContentListEntity, not the top-level class of the same simple
     * name in this package that IndexNews uses.
     */
    private List<QuestionInfo.ContentListEntity> contentList;
    private int answerCount;
    private int userFavoriteCount;
    private String createTime;
    /**
     * There are three status fields: questionStatus and publicStatus are strings while status is
     * an int, and none of them constrains the others.
     */
    private String questionStatus;
    private int status;
    /**
     * Holds answer ids as Integers; an empty or null list says nothing about answerCount.
     */
    private List<Integer> answerList;
    private String publicStatus;
    /**
     * An int that defaults to 0 when never set.
     */
    private int questionId;

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public List<QuestionInfo.ContentListEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<QuestionInfo.ContentListEntity> contentList) {
        this.contentList = contentList;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getUserFavoriteCount() {
        return userFavoriteCount;
    }

    public void setUserFavoriteCount(int userFavoriteCount) {
        this.userFavoriteCount = userFavoriteCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Integer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Integer> answerList) {
        this.answerList = answerList;
    }

    public String getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(String publicStatus) {
        this.publicStatus = publicStatus;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public static class ContentListEntity {
        private String ipAddress;
        /**
         * Entries are plain strings stored as given, and the list is null when never set.
         */
        private List<String> mediaList;
        private String questionContent;

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public List<String> getMediaList() {
            return mediaList;
        }

        public void setMediaList(List<String> mediaList) {
            this.mediaList = mediaList;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }
    }
}
