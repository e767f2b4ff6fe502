/* Stand-in for the chat SDK's options (see EMClient). */
package com.hyphenate.chat;

public class EMOptions {
    private String appKey;
    private boolean autoLogin = true;
    private boolean acceptInvitationAlways;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * This only stores the setting, like the other setters: nothing here reads it back, while the
     * SDK acts on it.
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }
}
