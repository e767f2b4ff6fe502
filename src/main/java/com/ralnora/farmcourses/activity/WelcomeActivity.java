/*
 * Entry screen with two text buttons: one opens LoginActivity and the other only closes the
 * screen. Both paths finish this activity, so it does not stay on the back stack, and page-view
 * timing is reported through AnalyticsUtil between onResume and onPause.
 */
package com.ralnora.farmcourses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.util.AnalyticsUtil;

public class WelcomeActivity extends BaseActivity {

	private TextView tv_login,tv_look;
	@Override
	protected void initUI() {
	}

	@Override
	protected void findView() {
		setContentView(R.layout.activity_welcome);
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_look = (TextView) findViewById(R.id.tv_look);
	}

	@Override
	protected void initListener() {
		// Both views are assigned in findView, so this must run after it; clicks on either view
		// are routed to onClick here.
		tv_login.setOnClickListener(this);
		tv_look.setOnClickListener(this);
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			startActivity(new Intent(mContext,LoginActivity.class));
			this.finish();
			break;
		case R.id.tv_look:
			this.finish();
			break;
		}		
	}
	
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart("欢迎界面");
	}

	@Override
	protected void onPause() {
		AnalyticsUtil.onPageEnd();
		super.onPause();
		
	}
}
