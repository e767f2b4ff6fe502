package com.normetix.business.cloudservice.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;
import com.normetix.business.cloudservice.view.CommonRouterTransitActivity;

/**
 * A tapped notification of the push services that open an activity of the app: the intent carries
 * the message's data as extras, the page's route (target) and the id it shows, as an outside link
 * names them.
 */
public class NewPushServiceMessageTool {

    /**
     * Opens the main screen (mainIntent) and over it the message's page. A service that opens the
     * activity by an action (a non-empty action) sends its messages with that action; an intent
     * without it, or without a target, opens the main screen only.
     */
    public static void handleNotificationActionIntent(Context context, Intent intent, String action, Intent mainIntent,
            String packageName) {
        String target = null;
        if (intent != null && (TextUtils.isEmpty(action) || action.equals(intent.getAction()))) {
            target = intent.getStringExtra("target");
        }
        if (TextUtils.isEmpty(target)) {
            context.startActivity(mainIntent);
            return;
        }
        CommonRouterViewModel viewModel = new CommonRouterViewModel();
        viewModel.target = target;
        viewModel.id = intent.getStringExtra("id");

        Intent transitIntent = new Intent().setClassName(packageName, CommonRouterTransitActivity.class.getName());
        transitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        transitIntent.putExtra("extra_data", viewModel);
        context.startActivities(new Intent[]{mainIntent, transitIntent});
    }
}
