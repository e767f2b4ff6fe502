/*
 * Request body for adding an answer to a question: the answer text, a list of AnswerImage in data,
 * a mediaIds string, the user and question ids, a questionSequence number and an ipAddress. Media
 * appear in two forms, as AnswerImage objects in data and as the mediaIds String, and nothing here
 * keeps the two in step.
 */
package com.ralnora.farmcourses.entity.request;

import com.ralnora.farmcourses.entity.entity.AnswerImage;
import java.util.List;

public class AskAnswerAddRequestEntity {
    private List<AnswerImage> data;
    private String answerContent;
    private String ipAddress;
    private int userId;
    /**
     * Any media ids are held as one String; this class neither splits nor checks it.
     */
    private String mediaIds;
    private int questionId;
    /**
     * Plain int defaulting to 0, with no check against questionId or any range.
     */
    private int questionSequence;

    public List<AnswerImage> getData() {
        return data;
    }

    public void setData(List<AnswerImage> data) {
        this.data = data;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMediaIds() {
        return mediaIds;
    }

    public void setMediaIds(String mediaIds) {
        this.mediaIds = mediaIds;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionSequence() {
        return questionSequence;
    }

    public void setQuestionSequence(int questionSequence) {
        this.questionSequence = questionSequence;
    }
}
