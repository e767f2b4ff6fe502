/*
 * Collects what is sent when a question is added. This covers the ids of the question, the asker
 * and the chosen answerer; the content, title, tag, asker position and IP; the public status and a
 * media id string; and the selected expert entry and a list of attached images. Every getter
 * returns the stored value and every setter stores its argument unchanged.
 */
package com.ralnora.farmcourses.entity.request;

import com.ralnora.farmcourses.entity.entity.AnswerImage;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;

import java.util.List;

/**
 * 问题添加请求的Entity
 */
public class AskQuestionAddRequestEntity {
    /**
     * The int ids default to 0, so a new question with no id set carries questionId 0.
     */
    private int questionId;// 问题Id
    private int questionUserId;// 提问用户Id
    private int answerUserId;// 回答用户Id
    private String questionContent;// 问题内容
    private String userPosition;//提问者位置信息
    private String questionTag;//问题标签
    private String ipAddress;//用户ip地址
    private String publicStatus;// 公开状态
    /**
     * mediaIds is a separate string from the image list in data, and nothing in this class keeps
     * the two in step.
     */
    private String mediaIds;// 提问时资源ID
    private String questionTitle;
    /**
     * Keeps the whole expert entry from the expert list response, not just an id; answerUserId is
     * a separate field and is not derived from it here.
     */
    private AskExpertListResponseEntity.ContentEntity expert;
    /**
     * setData stores the list reference it is given, so later changes to that list show through
     * getData.
     */
    private List<AnswerImage> data;

    public AskExpertListResponseEntity.ContentEntity getExpert() {
        return expert;
    }

    public void setExpert(AskExpertListResponseEntity.ContentEntity expert) {
        this.expert = expert;
    }

    public List<AnswerImage> getData() {
        return data;
    }

    public void setData(List<AnswerImage> data) {
        this.data = data;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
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

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getMediaIds() {
        return mediaIds;
    }

    public void setMediaIds(String mediaIds) {
        this.mediaIds = mediaIds;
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
}
