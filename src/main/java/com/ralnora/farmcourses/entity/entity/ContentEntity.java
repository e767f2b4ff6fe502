/*
 * Describes one question: its id and title, asker and answerer ids, tags, position, ip, answer ids
 * and count, visibility and question status, counters, creation time, content parts, the asker's
 * UserInfo, an expert record and an isAnswer flag. The nested ContentListEntity holds each content
 * part with a sequence number, text, ip and media. All fields are set and read through plain
 * accessors, and no value is derived from another.
 */
package com.ralnora.farmcourses.entity.entity;

import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;

import java.util.List;

public class ContentEntity {

    private int questionId;
    private String questionTitle;
    private int questionUserId;         //提问人id
    private int answerUserId;           //回答人id
    private String questionTags;
    private String userPosition;
    private String ipAddress;
    /**
     * answerList holds answer ids as Integer objects, while answerCount is a separate int that is
     * not derived from the list. The caller must keep the two in step.
     */
    private List<Integer> answerList;
    private int answerCount;
    private String publicStatus;
    private String questionStatus;
    private int status;
    private String createTime;
    private int userFavoriteCount;
    private int clickReadCount;
    /**
     * Inside this class, ContentListEntity refers to the nested static class below, which shadows
     * the top-level class of the same name in this package.
     */
    private List<ContentListEntity> contentList;
    private UserInfo userInfo;
    /**
     * The expert record uses the ContentEntity type nested in AskExpertListResponseEntity. That
     * type shares this class's simple name, so the field spells out its qualified name.
     */
    private AskExpertListResponseEntity.ContentEntity expertInfo;

    /**
     * A boxed Boolean that starts as false, so getAnswer returns false until it is set. Passing
     * null to setAnswer makes it null.
     */
    private Boolean isAnswer = false;

    /**
     * The accessor names drop the "is" prefix of the field: getAnswer and setAnswer read and write
     * isAnswer.
     */
    public Boolean getAnswer() {
        return isAnswer;
    }

    public void setAnswer(Boolean answer) {
        isAnswer = answer;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AskExpertListResponseEntity.ContentEntity getExpertInfo() {
        return expertInfo;
    }

    public void setExpertInfo(AskExpertListResponseEntity.ContentEntity expertInfo) {
        this.expertInfo = expertInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionUserId(int questionUserId) {
        this.questionUserId = questionUserId;
    }

    public void setAnswerUserId(int answerUserId) {
        this.answerUserId = answerUserId;
    }

    public void setQuestionTags(String questionTags) {
        this.questionTags = questionTags;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setAnswerList(List<Integer> answerList) {
        this.answerList = answerList;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setPublicStatus(String publicStatus) {
        this.publicStatus = publicStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUserFavoriteCount(int userFavoriteCount) {
        this.userFavoriteCount = userFavoriteCount;
    }

    public void setClickReadCount(int clickReadCount) {
        this.clickReadCount = clickReadCount;
    }

    public void setContentList(List<ContentListEntity> contentList) {
        this.contentList = contentList;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public int getQuestionUserId() {
        return questionUserId;
    }

    public int getAnswerUserId() {
        return answerUserId;
    }

    public String getQuestionTags() {
        return questionTags;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public List<Integer> getAnswerList() {
        return answerList;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getPublicStatus() {
        return publicStatus;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUserFavoriteCount() {
        return userFavoriteCount;
    }

    public int getClickReadCount() {
        return clickReadCount;
    }

    public List<ContentListEntity> getContentList() {
        return contentList;
    }

    /**
     * A static nested class, so parts can be created without an enclosing ContentEntity.
     */
    public static class ContentListEntity {

        /**
         * questionSequence is stored as given. The class neither sorts contentList by it nor
         * checks it for duplicates.
         */
        private int questionSequence;
        private String questionContent;
        private String ipAddress;
        /**
         * mediaList is stored and returned by reference, and it stays null if it is never set.
         */
        private List<String> mediaList;

        public void setQuestionSequence(int questionSequence) {
            this.questionSequence = questionSequence;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public void setMediaList(List<String> mediaList) {
            this.mediaList = mediaList;
        }

        public int getQuestionSequence() {
            return questionSequence;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public List<String> getMediaList() {
            return mediaList;
        }
    }
}
