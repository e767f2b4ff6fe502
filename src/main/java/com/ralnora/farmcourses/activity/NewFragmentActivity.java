/*
 * Hosts a NewsFragment in the content_frame layout, building it directly in onCreate while
 * findView, initListener and initUI stay empty.
 */
package com.ralnora.farmcourses.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.fragment.NewsFragment;

public class NewFragmentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            NewsFragment newsFragment = NewsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, newsFragment).commit();
        }

    }

    /**
     * Builds the intent that starts this screen; it carries no extras.
     */
    public static Intent actionView(Context context) {
        Intent intent = new Intent(context, NewFragmentActivity.class);
        return intent;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {

    }

    @Override
    protected boolean isTransparent() {
        return true;
    }
}
