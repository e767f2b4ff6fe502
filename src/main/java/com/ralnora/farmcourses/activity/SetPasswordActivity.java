/*
 * Runs the final registration step: the user enters an SMS verification code and a password for
 * the phone number passed in the "loginPhone" extra, then submits both to the server. findView
 * must run before initListener and initUI, because both attach listeners to the views it looks up.
 * The two text watchers share the editCode and editPassword flags, so the complete button turns on
 * only once both fields hold text. Sending a code starts a 60-second countdown that keeps the send
 * button disabled. A successful registration opens SuccessActivity with the phone and password and
 * closes this screen.
 */
package com.ralnora.farmcourses.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.request.MsgSendRequestEntity;
import com.ralnora.farmcourses.entity.request.UserRegisterRequestEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.normetix.common.UserBehaviorLogTool;

public class SetPasswordActivity extends BaseActivity{

	private TextView send_code,tv_complete,tv_code_hint,tv_password_hint;	
	private EditText et_verify_code,et_password;
	private CheckBox checkBox;
	/**
	 * True while the verification-code field holds at least one character; the password watcher
	 * reads it to decide whether the complete button may turn on.
	 */
	private boolean editCode;
	/**
	 * The password field's counterpart to editCode, read by the verification-code watcher.
	 */
	private boolean editPassword;
	/**
	 * Read from the launching Intent in initUI; used both for sending the SMS code and as the
	 * registration phone number.
	 */
	private String loginPhone;
	private View line1,line2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks no longer touch send_code after the screen is gone.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void findView() {
		setContentView(R.layout.activity_set_password);
		et_verify_code = (EditText)findViewById(R.id.et_verify_code);
		et_password = (EditText)findViewById(R.id.et_password);
		send_code = (TextView)findViewById(R.id.send_code);
		checkBox = (CheckBox)findViewById(R.id.checkbox);
		tv_password_hint = (TextView)findViewById(R.id.tv_password_hint);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		tv_complete = (TextView)findViewById(R.id.tv_complete);
		tv_code_hint= (TextView)findViewById(R.id.tv_code_hint);
	}
	
	@Override
	protected void initListener() {
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {				
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// checked: plain text, unchecked: hidden password
				int method = isChecked ? 
						0 :
							InputType.TYPE_TEXT_VARIATION_PASSWORD;
				// The text class is OR'ed back in because setInputType replaces the whole input
				// type, not only the variation bits.
				et_password.setInputType(method | InputType.TYPE_CLASS_TEXT);
			}
		});
	}
	@Override
	protected void initUI() {
		View statusView = findViewById(R.id.status);
		int status_statistics=0;	
		// Only on API 19 and above is the status placeholder resized to the real status bar
		// height; otherwise, or when the height is 0, it keeps its layout height.
		if(Build.VERSION.SDK_INT>=19){
			status_statistics = ValueUtil.getStatusBarHeight(this);
		}
		if(status_statistics>0){
			statusView.getLayoutParams().height = status_statistics;
		}
		statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
		
		loginPhone = getIntent().getStringExtra("loginPhone");
		
		et_verify_code.addTextChangedListener(new TextWatcher() {
		 	
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Clearing the field always disables the complete button, whatever the password
				// field holds.
				if(et_verify_code.getText().toString().length()==0)
				{	
					editCode = false;
					tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
					tv_complete.setEnabled(false);
				}

				else if(et_verify_code.getText().toString().length()>0)
				{	
					editCode = true;
					// Typing a code enables the button only if the password field already has
					// text; otherwise the password watcher enables it later.
					if(true== editPassword)
					{
					tv_complete.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
					tv_complete.setEnabled(true);
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			public void afterTextChanged(Editable s) {

					}	
				});

		et_password.addTextChangedListener(new TextWatcher() {
		 	
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Mirrors the code watcher: an empty password disables the button, and a non-empty
				// one enables it only when editCode is already true.
				if(et_password.getText().toString().length()==0)
				{
					editPassword = false;
					tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
					tv_complete.setEnabled(false);
				}

				else if(et_password.getText().toString().length()>0)
				{
					editPassword = true;
					if(true== editCode)
					{
						tv_complete.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
						tv_complete.setEnabled(true);
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			public void afterTextChanged(Editable s) {

			}
		});
	}

	 /**
	  * Built when the activity object is created, so start and cancel can be called at any point.
	  * It ticks once per second for 60 seconds.
	  */
	 private CountDownTimer timer = new CountDownTimer(60000, 1000) {  
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override  
			public void onTick(long millisUntilFinished) {  
				 send_code.setBackground(null);
				
				 // Integer division shows whole seconds; for example 59,400 ms left displays 59.
				 send_code.setText(millisUntilFinished/1000 + "秒重新获取");
				 send_code.setTextColor(getResources().getColor(R.color.gray_30));
			}  
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override  
			public void onFinish() {  
				send_code.setTextColor(getResources().getColor(R.color.white));
				send_code.setText("重新获取验证码");
				send_code.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
				// Re-enables the button that the send success handler disabled, so a new code can
				// be requested.
				send_code.setEnabled(true);
			}  
	}; 
	
	public void BtnSendCodeOnClick(View view){
			 
		 MsgSendRequestEntity sendentity=new MsgSendRequestEntity();
		 sendentity.setStoreId(22);
		 sendentity.setUserLoginPhone(loginPhone);
		 sendentity.setUserEmailAddress("");
		 	mDataInterface.userMsgSend(context,sendentity, new HttpResponse(String.class) {
					 								
				@Override
				public void onSuccess(Object bean) {
					 
					// The countdown starts only after the server accepts the request, so a failed
					// send leaves the button usable.
					timer.start();  
					send_code.setEnabled(false);
					ToastUtil.show(context, "验证码发送成功");
				}
				
				@Override
				public void onFailure(int statusCode, String errorMsg) {
					// Status 103 gets the phone-format message, and every other failure status
					// gets the "requested too often" message.
					if(statusCode==103){
						ToastUtil.show(context, "手机号码格式不正确");
					}else{
						ToastUtil.show(context, "验证码请求频繁，请稍后请求");
					}
				}
			});
	}
	
	public void BtnConfirmRegisterClick(View view){
		
		// Clears the red underlines and hints from an earlier attempt, so only errors from this
		// attempt are shown.
		line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));
		line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));
		tv_code_hint.setVisibility(View.GONE);
		tv_password_hint.setVisibility(View.GONE);
		  
		// The check is on length alone, 6 to 16 characters inclusive. For example, "abc12" (5
		// characters) goes to the else branch and sends nothing.
		if(et_password.getText().toString().length()>=6&&et_password.getText().toString().length()<=16){
					UserRegisterRequestEntity entity=new UserRegisterRequestEntity();
					entity.setUserLoginId("");
					// Kept final so the response callback can forward the same password to
					// SuccessActivity for its automatic login.
					final String password = et_password.getText().toString();
					entity.setUserPwd(password);
					entity.setUserLoginPhone(loginPhone);
					entity.setUserFrom(1);
					entity.setStoreId(22);
					entity.setPhoneAuthCode(et_verify_code.getText().toString());
					
		    	// The registration event is logged on every onSuccess call, before the response
		    	// code is checked.
		    	mDataInterface.useRegister_ngonline(context, entity, new HttpResponse2(BaseResponBo.class) {					
					@Override
					public void onSuccess(Object bean) {
						UserBehaviorLogTool.getDefault().postEvent(SetPasswordActivity.this, "user", "reg",loginPhone);

						BaseResponBo responBo = (BaseResponBo) bean;
						// A code of 1 means registered. Any other code shows the server's own
						// message and the user stays on this screen.
						if(responBo.getCode() == 1){
							Intent intent=new Intent(context, SuccessActivity.class);
							intent.putExtra("from", "register");
							intent.putExtra("phoneNumber", loginPhone);						
							intent.putExtra("password", password);					 
							startActivity(intent);
							
							finish();
						}else {
							ToastUtil.show(context, responBo.getMessage());
						}
					}
					
					@Override
					public void onFailure(int statusCode, String errorMsg) {
						// Only statuses 101, 103 and 105 produce feedback. Status 105 marks the
						// code field in red instead of showing a toast.
						if(statusCode==101){
							ToastUtil.show(context, "该手机号码已被注册");						
						}
						if(statusCode==103){
							ToastUtil.show(context, "手机号码格式错误");
						}
						if(statusCode==105){
							line1.setBackgroundColor(getResources().getColor(R.color.red));
							tv_code_hint.setVisibility(View.VISIBLE);
							tv_code_hint.setText("验证码错误");
						}			
					}
				});
	    	
			}else{
				
				// Marks the password underline in red and shows the length rule under it.
				line2.setBackgroundColor(getResources().getColor(R.color.red));
				tv_password_hint.setVisibility(View.VISIBLE);
				tv_password_hint.setText("密码错误,请输入6-16位数字或字母");
			}
		
	}
	
	public void BtnBackClick(View view) {
		onBackPressed();
	}
}
