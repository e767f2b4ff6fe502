/*
 * Settings screen that routes each button tap to another screen: account management, password
 * change, about us, and a logout flow behind a confirmation dialog. The account-management tap
 * forwards the profile extras this activity was started with, so whoever launches it must supply
 * them.
 */
package com.ralnora.farmcourses.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ypy.eventbus.c;

/**
 * 设置页面
 * 
 */
public class SettingActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated here in onCreate, unlike the sibling screens that do it inside
		// findView, so the three hooks below have no views to bind and stay empty.
		setContentView(R.layout.activity_setting);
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

	/**
	 * 账户管理的点击事件
	 * 
	 * @param view
	 */
	public void BtnAccountManageClick(View view) {
		Intent intent = new Intent(mContext, ModifyPortraitActivity.class);
		// Each of the four extras is copied from this screen's own launching intent under the same
		// key; a key the caller omitted arrives as null in ModifyPortraitActivity.
		intent.putExtra("username", this.getIntent().getStringExtra("username"));
		intent.putExtra("urlPortrait", this.getIntent().getStringExtra("urlPortrait"));
		intent.putExtra("city_name", this.getIntent().getStringExtra("city_name"));
		intent.putExtra("province_name", this.getIntent().getStringExtra("province_name"));
		startActivity(intent);

	}

	/**
	 * 修改密码的点击事件
	 * 
	 * @param view
	 */
	public void BtnModifyPasswordClick(View view) {
		startActivity(new Intent(mContext, ModifyPasswordActivity.class));
	}

	/**
	 * 退出登录的点击事件
	 * 
	 * @param view
	 */
	public void BtnUnLoginClick(View view) {
		// The dialog is built on mContext, so it belongs to this activity and goes away when the
		// activity finishes.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("退出登录");
		builder.setMessage("你确定要退出登录吗");
		// On logout, userId 0 is written to preferences, the expert flag is cleared and the platform
		// user signs out. Two event objects are then handed to c.a().e, MainActivity opens, and
		// this screen closes.
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			// 确定的功能
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed before the state changes so it is not left attached
				// while the activity finishes at the end of this callback.
				dialog.dismiss();
				SharedPreferencesUtil.putInt(mContext, "xyn_userId", 0);
				MyApplication.getInstance().setIsExpert(false);
				MyApplication.getInstance().getNormetixBiz().userLogout();
				c.a().e( new FirstEventBus("0"));
				c.a().e( new EventBusUpdateQuestion(3));
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				// The activity finishes after MainActivity is started, so pressing back from
				// MainActivity does not return to settings for the signed-out user.
				SettingActivity.this.finish();
			}
		});
		// 取消
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog and changes no stored state.
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		// The positive and negative listeners must be set before create, because the dialog is
		// built from the builder's state at that moment.
		alertDialog.show();
	}

	/**
	 * 关于我们
	 * 
	 * @param view
	 */
	public void BtnAboutUsClick(View view) {
		startActivity(new Intent(mContext, AboutUsActivity.class));
	}

}
