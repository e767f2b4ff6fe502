/*
 * Extends the farmer knowledge fragment. Each time the page becomes visible, it logs out the
 * Hyphenate chat client, resets that client's state and initialises EaseUI again with this
 * module's options. Then, for a non-guest user whose extra info holds a farmer account, it logs
 * into the farmer module and loads group info and user data.
 */
package com.ralnora.farmcourses.fragment;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.normetix.base.application.NormetixApp;
import com.fenlenix.farmeraar.activity.Farmer_Login;
import com.fenlenix.farmeraar.fragment.Farmer_KnowledgeOnlineFragment;

import java.lang.reflect.Field;

public class FarmerServiceFragment extends Farmer_KnowledgeOnlineFragment {

    public static FarmerServiceFragment newInstance() {
        return new FarmerServiceFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on every switch to visible, not only the first, so the reset and init repeat
        // each time the page is shown.
        if (this.getUserVisibleHint()) {
            EMOptions options = new EMOptions();
            options.setAcceptInvitationAlways(false);
            // Auto-login is off; the login happens below through Farmer_Login, once the account
            // values are known.
            options.setAutoLogin(false);
            options.setAppKey("YOUR_EASEMOB_APP_KEY");
            EMClient.getInstance().logout(true);

            // Reset the SDK's internal state via reflection so it can be re-initialized with this app key
            try {
                // The fields are looked up by name in order. If any one is missing or
                // inaccessible, the remaining resets are skipped silently, because both exceptions
                // are caught with empty handlers.
                Class<?> clazz = EMClient.class;
                Field field1 = clazz.getDeclaredField("sdkInited");
                field1.setAccessible(true);
                field1.set(EMClient.getInstance(), false);
                Field field2 = clazz.getDeclaredField("chatManager");
                field2.setAccessible(true);
                field2.set(EMClient.getInstance(), null);
                Field field3 = clazz.getDeclaredField("contactManager");
                field3.setAccessible(true);
                field3.set(EMClient.getInstance(), null);
                Field field4 = clazz.getDeclaredField("groupManager");
                field4.setAccessible(true);
                field4.set(EMClient.getInstance(), null);
                Field field5 = clazz.getDeclaredField("chatroomManager");
                field5.setAccessible(true);
                field5.set(EMClient.getInstance(), null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
            EaseUI.getInstance().setSettingsProvider(null);
            EaseUI.getInstance().init(getActivity().getApplicationContext(), options);


            if (!NormetixApp.getAppComponent().getUserInfo().isGuest()) {
                String njtgUserID = NormetixApp.getAppComponent().getUserInfo().getExtendInfo().get("njtgUserAccount");
                String njtgHXId = NormetixApp.getAppComponent().getUserInfo().getExtendInfo().get("njtgHuanxinAccount");
                // Without an account value nothing is logged in or loaded. The account text is
                // parsed to an int because Farmer_Login.logIn takes a numeric id.
                if (!TextUtils.isEmpty(njtgUserID)) {
                    Farmer_Login.logIn(getActivity().getApplicationContext(), Integer.parseInt(njtgUserID), njtgHXId);
                    Farmer_Login.loadGroupInfoFromServer();
                    Farmer_Login.loadUserData();
                }
            }
        }
    }
}
