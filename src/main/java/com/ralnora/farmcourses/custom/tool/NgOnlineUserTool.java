/*
 * Listens on the app's local broadcast bus for login-state, registration and user-data events, and
 * passes each one to the shared UserInfoTool. Login changes and data updates call
 * ngOnlineUserAuth, and registration calls ngOnlineUserRegister. A single lazily created instance
 * owns one receiver. config must run with a Context before any event reaches it, and finalize
 * removes that same receiver through the application context.
 */
package com.ralnora.farmcourses.custom.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.user.tool.UserInfoTool;

public class NgOnlineUserTool {

    /**
     * Shared instance, created on the first getDefault call.
     */
    private static NgOnlineUserTool tool;
    /**
     * One receiver object, so the instance registered in config is the one finalize unregisters.
     */
    private final UserStateReceiver userStateReceiver = new UserStateReceiver();

    public static NgOnlineUserTool getDefault() {
        // Checks outside the lock so later calls skip locking, and checks again inside so two
        // racing threads create only one instance.
        if (tool == null) {
            synchronized (NgOnlineUserTool.class) {
                if (tool == null) {
                    tool = new NgOnlineUserTool();
                }
            }
        }

        return tool;
    }

    public void config(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("rx_login_state_change");
        filter.addAction("user_register_success");
        filter.addAction("user_data_updata_broadcast_tag");
        LocalBroadcastManager.getInstance(context).registerReceiver(userStateReceiver, filter);
    }

    @Override
    protected void finalize() {
        LocalBroadcastManager.getInstance(NormetixApp.getAppComponent().getApplication()).unregisterReceiver(userStateReceiver);
    }

    class UserStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is skipped before equals is called, and any action other than the
            // three registered ones is ignored.
            if (intent.getAction() != null) {
                if (intent.getAction().equals("rx_login_state_change")
                        || intent.getAction().equals("user_data_updata_broadcast_tag")) {
                    UserInfoTool.getDefault().ngOnlineUserAuth();
                } else if (intent.getAction().equals("user_register_success")) {
                    UserInfoTool.getDefault().ngOnlineUserRegister();
                }
            }
        }

    }

}
