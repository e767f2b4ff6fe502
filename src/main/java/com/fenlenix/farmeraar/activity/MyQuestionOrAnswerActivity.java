/*
 * Hosts a question list fragment under a title bar, using intent extras to decide what to show.
 * initView must run first because initWidget uses titleBar. A fragment is placed in the container
 * only for the fixed "我的问题" title with experaccountid 0; any other extras leave the container
 * empty.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.fragment.Mine.MyQuestionFragment;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyQuestionOrAnswerActivity extends AppCompatActivity {
    private FrameLayout containerFrag;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question_or_answer);
        initView();
        initWidget();
    }

    private void initWidget() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        String title = getIntent().getStringExtra("title");
        int experaccountid = getIntent().getIntExtra("experaccountid", 0);
        getIntent().getBooleanExtra("isquestion", false);
        // A missing or empty title ends setup here, before the back listener or any fragment is
        // set up.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        MyQuestionFragment fragment = null;
        // Both conditions must hold, so an intent with a non-zero experaccountid gets no fragment
        // even with this title.
        if (title.equals("我的问题") && experaccountid == 0) {
            fragment = new MyQuestionFragment();
            titleBar.setTitle(title);
        }

        // The transaction is committed only when a fragment was chosen, so nothing is queued
        // otherwise.
        if (fragment != null) {
            ft.replace(R.id.container_frag, fragment);
            ft.commit();
        }
    }


    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title);
        containerFrag = (FrameLayout) findViewById(R.id.container_frag);
    }
}
