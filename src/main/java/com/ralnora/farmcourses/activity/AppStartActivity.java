/*
 * Start screen that waits 500 ms, then opens the main screen and finishes itself so back does not
 * return here.
 */
package com.ralnora.farmcourses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ralnora.farmcourses.activity.base.BaseActivity;

public class AppStartActivity extends BaseActivity {
    private static final int REDIRECT_DELAY = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initUI() {
        // The handler posts to the looper of the thread running initUI, so redirect runs on that
        // same thread once the delay passes.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                redirect();
            }
        };
        handler.postDelayed(runnable, REDIRECT_DELAY);
    }

    private void redirect() {
        Intent intent;
        intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
