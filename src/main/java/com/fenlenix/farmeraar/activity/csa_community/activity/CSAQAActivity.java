/*
 * Shows the Q&A screen as swipeable tabbed pages under a title bar, with an ask button that opens
 * the question form. Back closes the screen.
 */
package com.fenlenix.farmeraar.activity.csa_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.csa_community.adapter.CSAQAAdapter;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 问答
 */

public class CSAQAActivity extends AppCompatActivity {
    private TitleBar title;
    private TabLayout tablayout;
    private ViewPager vp;
    private RelativeLayout ask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csaqa);
        initView();
        initWidget();
    }

    private void initView() {
        title = (TitleBar) findViewById(R.id.title);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        vp = (ViewPager) findViewById(R.id.vp);
        ask = (RelativeLayout) findViewById(R.id.ask);
    }

    protected void initWidget() {
        // The pages come from CSAQAAdapter through the support fragment manager.
        // setupWithViewPager then builds one tab per adapter page from its page titles and keeps
        // tab selection and swiping in step.
        CSAQAAdapter adapter =new CSAQAAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        tablayout.setupWithViewPager(vp);
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The ask control is made visible here. Tapping it starts AskCSAQuestionActivity, and the
        // click is then recorded by Sensors analytics.
        ask.setVisibility(View.VISIBLE);
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {//跳转到提问页面

                startActivity(new Intent(CSAQAActivity.this, AskCSAQuestionActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
