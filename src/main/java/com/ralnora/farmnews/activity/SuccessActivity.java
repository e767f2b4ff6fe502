/*
 * Success screen shown after registration or a password change. Its text depends on the "from"
 * extra, and it logs in automatically after three seconds using the phone and password extras. A
 * successful login stores the user id, queries the member's phone and avatar, and sends them in a
 * bind request. The raw JSON from that bind is returned as result 1003 before the screen finishes.
 * Tapping the button cancels the countdown and opens LoginActivity instead.
 */
package com.ralnora.farmnews.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmnews.entity.entity.SecondEventBus;
import com.ralnora.farmnews.entity.entity.UserInfoQueryResponse;
import com.ralnora.farmnews.entity.request.InfoBindRequestEntity;
import com.ralnora.farmnews.entity.request.MemberInfoQueryRequestEntity;
import com.ralnora.farmnews.entity.request.UserLoginRequestEntity;
import com.ralnora.farmnews.entity.response.InfoResponseEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse;
import com.ypy.eventbus.c;

import cz.msebera.android.httpclient.Header;

/**
 * 登录、注册、修改的了成功页面
 * 
**/
public class SuccessActivity extends BaseActivity {
	TextView bt_login;
	private TextView tv_success;

	/**
	 * 三秒后自动登录
	 */
	private CountDownTimer timer = new CountDownTimer(3000, 1000) {

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onTick(long millisUntilFinished) {
			// Remaining time is shown with integer division, so 2400 ms is displayed as "(2秒)".
			bt_login.setText("正在为您登录" + "(" + (millisUntilFinished / 1000) + "秒)");
		}

		@Override
		public void onFinish() {
			UserLoginRequestEntity obj = new UserLoginRequestEntity();
			// Both values come from the extras sent by SetPasswordActivity. A caller that omits
			// them sends null credentials.
			obj.setUserLoginPhone(getIntent().getStringExtra("phoneNumber"));
			obj.setUserPwd(getIntent().getStringExtra("password"));

			mDataInterface.userLogin(mContext, obj, new HttpResponse(String.class) {
				@Override
				public void onSuccess(Object response) {
					ToastUtil.show(mContext, "登陆成功");
					c.a().e( new EventBusUpdateQuestion(3));
					c.a().e( new SecondEventBus("22"));
					// The response text is used as the user id and must be a decimal integer;
					// otherwise Integer.valueOf throws NumberFormatException. It is parsed once to
					// store the id and again to start syncInfo.
					MyApplication.getInstance().setUserId(Integer.valueOf(response.toString()));
					syncInfo(Integer.valueOf(response.toString()));
				}

				@Override
				public void onFailure(int code, String message) {
					// Only codes 101 and 102 show a message. On any failure the screen stays open
					// with no result set.
					if (code == 101 || code == 102) {
						ToastUtil.show(mContext, "用户名或密码不存在");
					}
				}
			});
		}

	};

	/**
	 * 加载
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 查找控件
	 */
	@Override
	protected void findView() {
		setContentView(R.layout.activity_success);
		bt_login = (TextView) findViewById(R.id.bt_login);
		tv_success = (TextView) findViewById(R.id.tv_success);
	}

	@Override
	protected void initListener() {
		bt_login.setOnClickListener(this);
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_login) {
			// The countdown is cancelled first so the automatic login cannot run after the user
			// has chosen to log in manually.
			timer.cancel();
			Intent intent = new Intent(mContext, LoginActivity.class);
			intent.putExtra("JumpIndex", true);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initUI() {
		// This requires the launching intent to have extras that include a "from" string. "modify"
		// and "forget" show the same text, and any other value leaves the layout's default text.
		if (this.getIntent().getExtras().getString("from").equals("register")) {
			tv_success.setText("注册成功");
		} else if (this.getIntent().getExtras().getString("from").equals("modify")) {
			tv_success.setText("修改成功");
		} else if (this.getIntent().getExtras().getString("from").equals("forget")) {
			tv_success.setText("修改成功");
		}
		timer.start();
	}

	/**
	 * 统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// This is paired with AnalyticsUtil.onPageEnd in onPause, so each visible period of the
		// page is recorded once.
		AnalyticsUtil.onPageStart("修改(注册)成功界面");
	}

	/**
	 * 统计
	 */
	@Override
	protected void onPause() {
		AnalyticsUtil.onPageEnd();
		super.onPause();
	}

	/**
	 * 同步信息
	 * 
	 * @param userId
	 */
	final void syncInfo(int userId) {
		// This is the link between login and binding: it starts the member query, whose success in
		// turn calls infoBind.
		getUserNameAndPortrait(userId);
	}

	/**
	 * 获取用户名和头像
	 * 
	 * @param userId
	 */
	private void getUserNameAndPortrait(final int userId) {
		MemberInfoQueryRequestEntity obj = new MemberInfoQueryRequestEntity();
		obj.setUserFrom(1);
		obj.setStoreId(19);
		obj.setUserId(userId);

		mDataInterface.memberInfoQuery(mContext, obj, new HttpResponse(UserInfoQueryResponse.class) {
			@Override
			public void onSuccess(Object response) {
				// If the response is not a UserInfoQueryResponse, the chain stops here and no bind
				// or result happens.
				if (response instanceof UserInfoQueryResponse) {
					UserInfoQueryResponse userInfoQueryResponse = (UserInfoQueryResponse) response;
					String loginName = userInfoQueryResponse.getUserRegBean().getUserLoginPhone();
					String portraitPath = userInfoQueryResponse.getUserDataBean().getUserAvatarUrl();
					InfoBindRequestEntity object = new InfoBindRequestEntity();
					// The bind carries the user id, the login phone as the name, and the avatar
					// URL taken from the member query.
					object.setType("ralnora");
					object.setId(userId);
					object.setName(loginName);
					object.setAvatar(portraitPath);
					infoBind(object);
				}
			}

			@Override
			public void onFailure(int code, String message) {

			}
		});

	}

	/**
	 * 用户绑定
	 * 
	 * @param requestEntity
	 */
	final void infoBind(InfoBindRequestEntity requestEntity) {
		mDataInterface.userBind(mContext, requestEntity, new HttpResponse(InfoResponseEntity.class) {

			@Override
			public void onSuccess(Object response) {

			}

			@Override
			public void onSuccess(int code, Header[] headers, String rawJsonResponse) {
				Intent intent = new Intent();
				intent.putExtra("user", rawJsonResponse);
				setResult(1003, intent);
				finish();

			}

			@Override
			public void onFailure(int code, String message) {

			}
		});

	}
}
