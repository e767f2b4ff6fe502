/*
 * Marks one message as read using an app code and the message id, which defaults to 0 if never
 * set.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 消息已读状态更新请求的Entity
 */

public class ReadStatusUpdateRequestEntity {
    private String appCode;
    private int messageId;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
