package com.ralnora.farmcourses.trainingclass.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;

/**
 * 切换课件: shows the slide at "image_url"; confirming hands that url back (RESULT_OK, extra
 * "image_url") so the live lesson shows it, going back leaves the slide as it was.
 */
public class ChangeCourseImageActivity extends BaseActivity {
    private String imageUrl;

    public static Intent actionView(Context context, String imageUrl) {
        Intent intent = new Intent(context, ChangeCourseImageActivity.class);
        intent.putExtra("image_url", imageUrl);
        return intent;
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_change_course_image);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        imageUrl = getIntent().getStringExtra("image_url");
        Glide.with(this).load(imageUrl).into((ImageView) findViewById(R.id.img_course));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("image_url", imageUrl));
        }
        finish();
    }
}
