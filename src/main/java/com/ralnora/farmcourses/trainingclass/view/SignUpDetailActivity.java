/*
 * Sets up a class timetable screen: the title bar's left button closes it, and the top image takes
 * a height derived from the screen width. The other text views are looked up in findView but are
 * not filled here.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.widget.TitleBar;

/**
 * 
 * 班级课表
 * 
 */
public class SignUpDetailActivity extends BaseActivity {

	/**
	 * These are protected, so subclasses can reach the looked-up views.
	 */
	protected TitleBar titleBar;
	protected ImageView topImg;
	protected TextView titleTxt;
	protected TextView classDetailTxt;
	protected TextView signUpClassTxt;
	protected TextView hintTxt;
	
	@Override
	protected void findView() {
		 setContentView(R.layout.activity_sign_up_detail);
		 titleBar = (TitleBar) findViewById(R.id.title_bar);
		 topImg = (ImageView) findViewById(R.id.top_img);
		 titleTxt = (TextView) findViewById(R.id.title_txt);
		 classDetailTxt = (TextView) findViewById(R.id.class_detail_txt);
		 signUpClassTxt = (TextView) findViewById(R.id.sign_up_class_txt);
		 hintTxt = (TextView) findViewById(R.id.hint_txt);
	}

	@Override
	protected void initListener() {
		titleBar.setLeftButtonOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}});

	}

	@Override
	protected void initUI() {
		
		// The image height follows the screen width divided by 1.8 (1080 → 600), in pixels.
		int height = (int) (MyApplication.displayWidth / 1.8);
		// MATCH_PARENT makes the image span the width. The cast truncates the height, so a width
		// of 720 gives 400.
		LinearLayout.LayoutParams topImgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		topImg.setLayoutParams(topImgLayoutParams);
	}

}
