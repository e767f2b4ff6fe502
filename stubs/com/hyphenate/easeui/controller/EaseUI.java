// Stand-in for the chat UI kit's EaseUI (com.hyphenate.easeui.controller, not served in this
// form): keeps the settings and options it is given; the chat service it would start is not
// reachable here, so no session is opened.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private Object settingsProvider;
    private EMOptions options;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void setSettingsProvider(Object provider) {
        settingsProvider = provider;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        this.options = options;
        return true;
    }
}
