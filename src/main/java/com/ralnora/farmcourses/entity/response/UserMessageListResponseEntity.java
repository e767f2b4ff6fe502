/*
 * Holds a list of user messages, each with an int id, String content, an int readStatus and a
 * String createTime.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class UserMessageListResponseEntity {
    /**
     * content is null until set, and entries keep the order in which they were added.
     */
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
        private int messageId;
        private String messageContent;
        /**
         * readStatus is an int code, 0 until set; its values are not defined here.
         */
        private int readStatus;
        /**
         * createTime is a String kept as given, not parsed or ordered here.
         */
        private String createTime;

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
