/*
 * Shows the live-course list screen: it sets the layout and places a LiveFragment in
 * content_frame. It also makes the toolbar the action bar, with a white title and a back arrow
 * that runs the same onBackPressed path as the system back key.
 */
package com.ralnora.farmcourses.trainingclass.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;

/**
 * 直播课列表页面
 */

public class LiveCourseListActivity extends BaseActivity{
    @Override
    protected void findView() {
        setContentView(R.layout.activity_live_course_list);

        // After a configuration change the fragment manager restores the existing fragment into
        // content_frame, so a new one is added only when none is there; otherwise a second list
        // would be stacked on the first.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            LiveFragment fragment=new LiveFragment();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame,fragment)
                    .commit();
        }

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.icon_back_24);
        mToolbar.setTitle("直播");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      onBackPressed();
                                                  }
                                              }
        );
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {

    }
}
