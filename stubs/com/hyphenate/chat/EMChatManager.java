/*
 * Stand-in for the chat SDK's chat manager (see EMClient): it holds each conversation's messages in
 * memory. A message sent is kept in its conversation, as the SDK keeps it, and fails as with no
 * chat server: its callback hears the error.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    /** The SDK's error code for a server that cannot be reached. */
    private static final int SERVER_NOT_REACHABLE = 300;

    private final Map<String, EMConversation> conversations = new HashMap<>();

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        getConversation(message.getTo(), type, true).add(message);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onError(SERVER_NOT_REACHABLE, "chat server not reachable");
        }
    }
}
