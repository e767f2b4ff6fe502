/*
 * Hosts a CommonClassFragment made with "all" inside content_frame, beneath a view sized to the
 * status bar, with a back image that closes the activity.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.util.ValueUtil;

/**
 * 线上学习
 */

public class OnLineClassActivity extends BaseActivity {

    private ImageView backBtnImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_on_line_class);
        backBtnImg = (ImageView) findViewById(R.id.img_back_btn);

        // The check keeps a recreated activity from adding a second fragment, since the fragment
        // manager restores the existing one into the container.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, CommonClassFragment.newInstance("all")).commit();
        }
    }

    @Override
    protected void initListener() {
        backBtnImg.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        int height = 0;
        // On KitKat and later the spacer takes the status bar height; if that height is 0 the
        // spacer keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = ValueUtil.getStatusBarHeight(this);
        }
        if (height > 0) {
            statusView.getLayoutParams().height = height;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_btn:
                finish();
                break;
        }
    }

}
