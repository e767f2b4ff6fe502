/*
 * Holds the reply to a question post as status, message and question id, all stored as given.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of a question sent to a community: {status, message, questionId}.
 */
public class AskBean implements Serializable {
    /**
     * 0 until set; this class does not decide which status means success.
     */
    private int status;
    private String message;
    /**
     * Also 0 until set.
     */
    private int questionId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
