/*
 * Holds five String fields describing a message (action, description, title, data and id), each
 * with a plain getter and setter. No field is validated, and each stays null until it is set.
 */
package com.ralnora.farmcourses.entity.entity;

public class TransmittedMessage {
    private String messageAction;
    private String messageDescription;
    private String messageTitle;
    /**
     * messageData is an opaque String here, so any structure it carries must be parsed by the code
     * that reads it.
     */
    private String messageData;
    /**
     * messageId is a String, not a number, so ids compare as text and "10" sorts before "9".
     */
    private String messageId;

    public String getMessageAction() {
        return messageAction;
    }

    public void setMessageAction(String messageAction) {
        this.messageAction = messageAction;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageData() {
        return messageData;
    }

    public void setMessageData(String messageData) {
        this.messageData = messageData;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
