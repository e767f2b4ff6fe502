/*
 * Acts as a pass-through activity for notification taps and finishes immediately. It hands the
 * launching intent to NewPushServiceMessageTool together with a fallback intent for
 * MainTabActivity, its own action string and the package name. onNewIntent only reports the intent
 * to the analytics push tracker.
 */
package com.ralnora.farmcourses.custom.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.maintab.MainTabActivity;
import com.normetix.business.cloudservice.push.NewPushServiceMessageTool;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class OPPOPushMessageTransmitActivity extends Activity {
    /**
     * Passed as the action argument to the push tool; PushMessageTransmitActivity passes an empty
     * string in the same place.
     */
    private static final String ACTION_PUSH_TRANSMIT = "com.ralnora.farmcourses.push";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_transit);

        checkOuterOpenAppIntent();
    }

    private void checkOuterOpenAppIntent() {
        Intent pushIntent = new Intent(this, MainTabActivity.class);
        pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NewPushServiceMessageTool.handleNotificationActionIntent(this, getIntent(), ACTION_PUSH_TRANSMIT, pushIntent, this.getPackageName());

        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
