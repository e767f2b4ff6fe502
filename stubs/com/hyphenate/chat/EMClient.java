/*
 * Stand-in for the chat SDK's client (com.hyphenate; the served hyphenate-chat 3.9.2 cannot be
 * loaded on the JVM: its classes fail bytecode verification and need their native library). The
 * chat server is not reachable here: a login fails as on a phone without a connection, so the
 * caller's error path runs, and no one is ever logged in. It keeps the fields the app resets by
 * reflection to make the SDK start over. Its chat manager keeps the conversations in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** The SDK's error code for a server that cannot be reached. */
    private static final int SERVER_NOT_REACHABLE = 300;
    private static final EMClient INSTANCE = new EMClient();

    private boolean sdkInited;
    private EMChatManager chatManager;
    private Object contactManager;
    private Object groupManager;
    private Object chatroomManager;
    private EMOptions options = new EMOptions();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMOptions getOptions() {
        return options;
    }

    public synchronized EMChatManager chatManager() {
        if (chatManager == null) {
            chatManager = new EMChatManager();
        }
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public void login(String userName, String password, EMCallBack callback) {
        callback.onError(SERVER_NOT_REACHABLE, "chat server not reachable");
    }

    public int logout(boolean unbindToken) {
        return 0;
    }
}
