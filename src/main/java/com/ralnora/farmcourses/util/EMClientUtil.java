/*
 * Reinitialises the Hyphenate chat client through EaseUI. It builds options with the debug or
 * release app key and logs out the current user. Reflection then resets EMClient's private init
 * flag and its chat, contact, group and chatroom manager fields. EaseUI is then initialised from
 * that cleared state.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;

import java.lang.reflect.Field;

public class EMClientUtil {
    public static void initEMClient(Context currentContent) {
        EMOptions options = new EMOptions();
        // Invitations are not accepted automatically; auto-login is enabled for init.
        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(true);
        // The app-wide debug flag picks between the test key and the release key.
        if (MyApplication.getInstance().isDebug()) {
            options.setAppKey(currentContent.getResources().getString(R.string.emclient_test_key));
        } else {
            options.setAppKey(currentContent.getResources().getString(R.string.emclient_key));
        }
        // Logout runs while the managers still exist, before reflection clears them.
        EMClient.getInstance().logout(true);
        try {
            Class<EMClient> emcClientClazz = EMClient.class;
            // The field names must match private members of the bundled EMClient. If one is
            // absent, the exception is swallowed and the fields after it in this block are not
            // reset.
            Field sdkInitedField = emcClientClazz.getDeclaredField("sdkInited");
            sdkInitedField.setAccessible(true);
            sdkInitedField.set(EMClient.getInstance(), false);
            Field chatManageField = emcClientClazz.getDeclaredField("chatManager");
            chatManageField.setAccessible(true);
            chatManageField.set(EMClient.getInstance(), null);

            Field contactManageField = emcClientClazz.getDeclaredField("contactManager");
            contactManageField.setAccessible(true);
            contactManageField.set(EMClient.getInstance(), null);

            Field groupManageField = emcClientClazz.getDeclaredField("groupManager");
            groupManageField.setAccessible(true);
            groupManageField.set(EMClient.getInstance(), null);

            Field chatRoomManageField = emcClientClazz.getDeclaredField("chatroomManager");
            chatRoomManageField.setAccessible(true);
            chatRoomManageField.set(EMClient.getInstance(), null);

        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
        EaseUI.getInstance().setSettingsProvider(null);
        EaseUI.getInstance().init(currentContent, options);
    }
}
