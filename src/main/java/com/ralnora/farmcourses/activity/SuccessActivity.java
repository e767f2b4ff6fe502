/*
 * Shows a success message for the flow named in the "from" extra, then acts after a 3-second
 * countdown. For registration, modification and password reset, it logs in with the phone and
 * password extras once the countdown ends. It then stores the session, binds the user, posts
 * update events and moves to the portrait or main screen. For an evaluation it only shows the
 * result and closes. Tapping the login button cancels the countdown and opens LoginActivity
 * instead.
 */
package com.ralnora.farmcourses.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.normetix.base.model.UserInfoModel;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.UserBindRequestBo;
import com.ralnora.farmcourses.entity.request.UserLoginRequestEntity;
import com.ralnora.farmcourses.entity.response.UserLoginInfoResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.UserManager;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ypy.eventbus.EventBus;

public class SuccessActivity extends BaseActivity {

	/**
	 * Copied from the "from" extra in initUI. The launching Intent must carry it, because initUI
	 * and onFinish call equals on it directly.
	 */
	private String from;
	private TextView bt_login,tv_success,txt_titile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		setContentView(R.layout.activity_success);
		bt_login=(TextView)findViewById(R.id.bt_login);
		tv_success = (TextView)findViewById(R.id.tv_success);
		txt_titile=(TextView)findViewById(R.id.txt_titile);
	}

	@Override
	protected void initListener() {
		bt_login.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancelling first keeps onFinish from starting an automatic login after the user has
		// chosen the manual one.
		case R.id.bt_login: {
			timer.cancel();
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("JumpIndex", true);
			startActivity(intent);
			finish();
		}
			break;
		}
	}
	@Override
	protected void initUI() {
		View statusView = findViewById(R.id.status);
		int status_statistics=0;

		if(Build.VERSION.SDK_INT>=19){
			status_statistics = ValueUtil.getStatusBarHeight(this);
		}
		if(status_statistics>0){
			statusView.getLayoutParams().height = status_statistics;
		}
		statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
		from = getIntent().getExtras().getString("from");

		// For a new registration the stored user data is cleared first, so the automatic login
		// that follows starts with no earlier account data.
		if(from.equals("register")){

			//清除旧账户信息
				MyApplication.getInstance().clearUserInfo();

			tv_success.setText("注册成功");
		}else if (getIntent().getExtras().getString("from").equals("modify")){
			tv_success.setText("修改成功");
		}else if(getIntent().getExtras().getString("from").equals("forget")){
			tv_success.setText("修改成功");
		}else if(getIntent().getExtras().getString("from").equals("evalution")){

			tv_success.setText("恭喜评论成功");
			txt_titile.setText("评价结果");
			// With the login button hidden there is no manual path, so the countdown's onFinish
			// just closes the screen.
			bt_login.setVisibility(View.GONE);
		}

//		启动定时器
		timer.start();  	
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart("修改(注册)成功界面");
		
	}

	@Override
	protected void onPause() {
		AnalyticsUtil.onPageEnd();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Ticks about once per second for 3 seconds. Integer division shows whole seconds, for example
	 * 2,999 ms left shows 2.
	 */
	private CountDownTimer timer = new CountDownTimer(3000, 1000) {  
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override  
		public void onTick(long millisUntilFinished) {  
			bt_login.setText("正在为您登录(" + millisUntilFinished/1000 + "秒)");  

		}  

		@Override  
		public void onFinish() {  
			// Every flow except evaluation logs in with the credentials passed by the previous
			// screen. Evaluation only closes.
			if(!from.equals("evalution")){
				UserLoginRequestEntity  entity=new UserLoginRequestEntity();
				entity.setUserLoginPhone(getIntent().getStringExtra("phoneNumber"));
				entity.setUserPwd(getIntent().getStringExtra("password"));

				mDataInterface.userLogin_ngonline(context, entity, new HttpResponse2(UserLoginInfoResponseEntity.class) {
					
					@Override
					public void onSuccess(final Object bean) {

						final UserLoginInfoResponseEntity loginInfo = (UserLoginInfoResponseEntity) bean;

						if(loginInfo.getCode() == 1 ){
							ToastUtil.show(context, "登陆成功");

							MyApplication.getInstance().setUserId(Integer.valueOf(loginInfo.getContent().getUserId()));

							// The bind request is started on the UI thread; when it completes,
							// registerCloudClass calls onBackPressed.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {

									registerCloudClass(loginInfo.getContent().getUserId());

								}
							});

							// 把用户信息保存到本地
							String njtgUserId = "";
							// These defaults ("" and 0) are what gets stored when the response has
							// no third-party section.
							String njtgHxId = "";
							int njtgAccountId = 0;
							if(loginInfo.getContent().getThird() != null && loginInfo.getContent().getThird().getNjtg() != null) {
								njtgUserId = loginInfo.getContent().getThird().getNjtg().getAccountId() + "";
								njtgHxId = loginInfo.getContent().getThird().getNjtg().getImusername();
								njtgAccountId = loginInfo.getContent().getThird().getNjtg().getAccountId();
							}
							// The same phone, password and third-party IDs are written both
							// through UserManager and into the shared UserInfoModel extend map.
							UserManager.setUserLoginInfo(context,
									-1,
									getIntent().getStringExtra("phoneNumber"),
									getIntent().getStringExtra("password"),
									"", "", loginInfo.getContent().getUserId() + "", njtgUserId, njtgHxId, njtgAccountId);
							UserInfoModel userInfo = MyApplication.getInstance().getNormetixBiz().userInfo;
							userInfo.getExtendInfo().put("user_info_key_njtg_userid", njtgUserId);
							userInfo.getExtendInfo().put("user_info_key_njtg_hxid", njtgHxId);
							userInfo.getExtendInfo().put("user_info_key_njtg_accountid", njtgAccountId + "");
							userInfo.setPassword(getIntent().getStringExtra("password"));
							MyApplication.getInstance().getNormetixBiz().userLogin(Integer.parseInt(loginInfo.getContent().getUserId()),
									getIntent().getStringExtra("phoneNumber"), false);

							// Announces the login to any subscribers before this screen navigates
							// away.
							EventBus.getDefault().post(new EventBusUpdateQuestion(3));
							EventBus.getDefault().post(new SecondEventBus("22"));

						// A fresh registration continues to ModifyPortraitActivity with
						// from=register, and the other flows go straight to MainActivity.
						if (from.equals("register")) {
							Intent intent = new Intent(SuccessActivity.this, ModifyPortraitActivity.class);
							intent.putExtra("from", "register");
							SuccessActivity.this.finish();
							startActivity(intent);

							SuccessActivity.this.finish();
						} else {
								Intent intent = new Intent(context, MainActivity.class);
								startActivity(intent);
								finish();
							}
						
						}else{
							// The request succeeded but the server code was not 1.
							ToastUtil.show(context, "登录失败");
						}

					}
					@Override
					public void onFailure(int statusCode, String errorMsg){

						// Statuses 101 and 102 show the same "user or password not found" message.
						// Other failure statuses show nothing.
						if(statusCode==101){
							ToastUtil.show(context, "用户名或密码不存在");
						}else if(statusCode== 102){
							ToastUtil.show(context, "用户名或密码不存在");
						}
					}



				});
		}else{
				finish();
			}
		} 
	}; 

//	 绑定用户信息
	private void registerCloudClass(String userId) {
		// Unlike the login check, where 1 means success, here any code other than 0 counts as a
		// bind failure. Success and failure both end with onBackPressed.
		mDataInterface.toBindUser(context,new UserBindRequestBo(userId),  new HttpResponse2(BaseResponBo.class) {

			@Override
			public void onSuccess(Object bean) {
				if(bean instanceof BaseResponBo) {
					BaseResponBo data = (BaseResponBo) bean;
					if(data.getCode() != 0) {
						ToastUtil.show(context, "绑定用户失败 ");
					}
				}
				onBackPressed();
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				ToastUtil.show(context, "绑定用户失败 " + errorMsg);
				onBackPressed();
			}
		});
	}

}
