/* Stand-in for the chat SDK's message (see EMChatManager): a text message to a user or a group, and its callback. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    private final String to;
    private final EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private EMCallBack callback;

    private EMMessage(String to, EMMessageBody body) {
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new EMTextMessageBody(content));
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * This is package-private here, unlike the SDK, where getChatType and getTo are public.
     */
    ChatType getChatType() {
        return chatType;
    }

    String getTo() {
        return to;
    }

    EMCallBack getMessageStatusCallback() {
        return callback;
    }
}
