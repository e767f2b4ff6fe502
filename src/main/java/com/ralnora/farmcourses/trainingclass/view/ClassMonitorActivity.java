/*
 * Shows the class title and hosts a LiveCameraFragment, passing it the class id and the push
 * address from this activity's extras.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;

/**
 * 课堂监控: films the classroom for the class's monitor stream. Extras: "title", "class_id" and
 * "pushurl" (the stream address), handed to the camera fragment.
 */
public class ClassMonitorActivity extends BaseActivity {

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_monitor);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button behaves the same as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        Bundle bundle = new Bundle();
        bundle.putString("class_id", getIntent().getStringExtra("class_id"));
        // The key is renamed from "pushurl" to "url", because that is the argument name
        // LiveCameraFragment reads.
        bundle.putString("url", getIntent().getStringExtra("pushurl"));
        // After a recreation such as a rotation, the fragment manager restores the old fragment
        // itself. Adding only when the container is empty avoids stacking a second camera
        // fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.flayout_vedio) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flayout_vedio, LiveCameraFragment.newInstance(bundle)).commit();
        }
    }
}
