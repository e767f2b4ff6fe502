/*
 * Handles view intents from outside the app. It reads the target and id query parameters of the
 * data URI into a CommonRouterViewModel. It then starts MainTabActivity with
 * CommonRouterTransitActivity stacked above it. Any other action, or a view intent with no data,
 * just finishes with nothing started.
 */
package com.ralnora.farmcourses.custom.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.maintab.MainTabActivity;
import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;
import com.normetix.business.cloudservice.view.CommonRouterTransitActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 外部系统打开本app时，传递的目标路径，进行跳转
 */
public class OpenAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_transit);

        checkOuterOpenAppIntent();
    }

    private void checkOuterOpenAppIntent() {
        Intent intent = getIntent();

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {

            Uri uri = intent.getData();
            if (uri != null) {
                // Either parameter is null when it is absent from the URI, and both values are
                // passed on unchecked.
                String target = uri.getQueryParameter("target");
                String id = uri.getQueryParameter("id");

                CommonRouterViewModel viewModel = new CommonRouterViewModel();
                viewModel.target = target;
                viewModel.id = id;

                Intent pushIntent = new Intent(this, MainTabActivity.class);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent transitIntent = new Intent(this, CommonRouterTransitActivity.class);
                transitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                transitIntent.putExtra("extra_data", viewModel);

                // startActivities places the main tab screen below the transit screen, so backing
                // out of the routed page lands on the main tabs.
                this.startActivities(new Intent[]{pushIntent, transitIntent});
            }
        }
        // Finishes in every case, so this activity never stays on the back stack.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //神策
        PushAutoTrackHelper.onNewIntent(this,intent);
    }
}
