/*
 * Second registration step: it takes the phone number from the launching intent, asks the server
 * to send a verification code, then registers with that code and a password. A 60-second timer
 * relabels the send button and keeps it disabled until the countdown ends. Two text watchers keep
 * the complete button enabled only while both fields hold text. A successful registration opens
 * SuccessActivity with request code 1001, and when it returns result 1003 with data, that data is
 * passed back to this screen's caller and the screen closes.
 */
package com.ralnora.farmnews.activity;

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
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.entity.request.MsgSendRequestEntity;
import com.ralnora.farmnews.entity.request.UserRegisterRequestEntity;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse;

/**
 * 注册页面
 */
public class SetPasswordActivity extends BaseActivity {
	EditText et_verify_code;
	EditText et_password;
	/**
	 * Serves as the send-code button and, while the countdown runs, as the display for the
	 * remaining seconds.
	 */
	TextView send_code;
	View line1;
	private View line2;
	private TextView tv_password_hint;
	private CheckBox checkBox;
	TextView tv_complete;
	TextView tv_code_hint;
	/**
	 * Read from the "loginPhone" extra in initUI and used for both the code request and the
	 * registration request.
	 */
	String loginPhone;
	/**
	 * 标记：是否编辑了验证码输入框
	 */
	boolean editCode = false;
	/**
	 * 标记：是否编辑了密码输入框
	 */
	boolean editPassword = false;

	/**
	 * Runs for 60000 ms and ticks every 1000 ms; it is started only after the server accepts a
	 * code request.
	 */
	CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onTick(long millisUntilFinished) {
			send_code.setBackground(null);
			// Integer division truncates the remaining time, so 59400 ms is shown as "59秒重新获取".
			send_code.setText((millisUntilFinished / 1000) + "秒重新获取");
			send_code.setTextColor(getResources().getColor(R.color.gray_30));
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onFinish() {
			send_code.setTextColor(getResources().getColor(R.color.white));
			send_code.setText("重新获取验证码");
			send_code.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
			// The button is disabled in the send callback and re-enabled only here, so a new code
			// can be requested only after the full minute has passed.
			send_code.setEnabled(true);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled before destruction so that later ticks cannot update send_code
		// after the screen is gone.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void findView() {
		// The layout is set here so the views exist before the findViewById lookups that follow.
		setContentView(R.layout.activity_set_password);
		et_verify_code = (EditText) findViewById(R.id.et_verify_code);
		et_password = (EditText) findViewById(R.id.et_password);
		send_code = (TextView) findViewById(R.id.send_code);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		tv_password_hint = (TextView) findViewById(R.id.tv_password_hint);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		tv_complete = (TextView) findViewById(R.id.tv_complete);
		tv_code_hint = (TextView) findViewById(R.id.tv_code_hint);
	}

	@Override
	protected void initListener() {
		// 是否显示密码
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
				// When checked, the field uses plain text input and shows the characters; when
				// unchecked, the password variation is restored and they are masked again.
				if (ischecked) {
					et_password.setInputType(InputType.TYPE_CLASS_TEXT);
				} else {
					et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});

	}

	@Override
	protected void initUI() {
		loginPhone = getIntent().getStringExtra("loginPhone");
		et_verify_code.addTextChangedListener(new TextWatcher() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The field's current text is read rather than s. Emptying the code field always
				// disables complete, even if a password has been typed.
				if (et_verify_code.getText().toString().length() == 0) {
					editCode = false;
					tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
					tv_complete.setEnabled(false);
				} else if (et_verify_code.getText().toString().length() > 0) {
					editCode = true;
					// Typing a code enables complete only if the password field already has text.
					// For example, with code "1234" and an empty password, the button stays
					// disabled until the first password character is typed.
					if (true == editPassword) {
						tv_complete.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
						tv_complete.setEnabled(true);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_password.addTextChangedListener(new TextWatcher() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This mirrors the code watcher: complete becomes enabled only when both fields
				// are non-empty, and clearing either field disables it.
				if (et_password.getText().toString().length() == 0) {
					editPassword = false;
					tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
					tv_complete.setEnabled(false);
				} else if (et_password.getText().toString().length() > 0) {
					editPassword = true;
					if (true == editCode) {
						tv_complete.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
						tv_complete.setEnabled(true);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * 发送验证码的点击事件
	 * 
	 * @param view
	 */
	public void BtnSendCodeOnClick(View view) {
		MsgSendRequestEntity obj = new MsgSendRequestEntity();
		obj.setStoreId(17);
		obj.setUserLoginPhone(loginPhone);
		obj.setUserEmailAddress("");
		// The code is requested for loginPhone as taken from the intent; no format check is done
		// on it here.
		mDataInterface.userMsgSend(mContext, obj, new HttpResponse(String.class) {

			@Override
			public void onSuccess(Object response) {

				// The timer and the disabled state start only on success, so after a failed
				// request the button can be tapped again right away.
				timer.start();
				send_code.setEnabled(false);
				ToastUtil.show(mContext, "验证码发送成功");
			}

			@Override
			public void onFailure(int code, String message) {
				// Only code 103 shows a message; any other failure code is ignored without
				// feedback.
				if (code == 103) {
					ToastUtil.show(mContext, "手机号码格式不正确");
				}
			}
		});
	}

	/**
	 * 确认注册的点击事件
	 * 
	 * @param view
	 */
	public void BtnConfirmRegisterClick(View view) {
		// Error markers from an earlier attempt are reset first, so only the result of this
		// attempt is shown.
		line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));
		line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));
		tv_code_hint.setVisibility(View.GONE);
		tv_password_hint.setVisibility(View.GONE);
		// Only the password length is checked here, and the allowed range is 6 to 16 inclusive. A
		// 5-character password turns line2 red, shows the hint and returns without sending a
		// request. The code field is not checked locally.
		if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() > 16) {
			line2.setBackgroundColor(getResources().getColor(R.color.red));
			tv_password_hint.setVisibility(View.VISIBLE);
			tv_password_hint.setText("密码错误,请输入6-16位数字或字母");
			return;
		}
		UserRegisterRequestEntity obj = new UserRegisterRequestEntity();
		obj.setUserLoginId("");
		obj.setUserPwd(et_password.getText().toString());
		obj.setUserLoginPhone(loginPhone);
		obj.setUserFrom(1);
		obj.setStoreId(17);
		obj.setPhoneAuthCode(et_verify_code.getText().toString());
		mDataInterface.useRegister(mContext, obj, new HttpResponse(String.class) {

			@Override
			public void onSuccess(Object response) {
				Intent intent = new Intent(mContext, SuccessActivity.class);
				intent.putExtra("from", "register");
				intent.putExtra("phoneNumber", loginPhone);
				intent.putExtra("password", et_password.getText().toString());
				// The phone number and password are passed on so SuccessActivity can log in with
				// them; request code 1001 is matched in onActivityResult.
				startActivityForResult(intent, 1001);
			}

			@Override
			public void onFailure(int code, String message) {
				if (code == 101) {
					ToastUtil.show(mContext, "该手机号码已被注册");
				}
				if (code == 103) {
					ToastUtil.show(mContext, "手机号码格式错误");
				}
				// Code 105 is the one failure shown next to the code field, by turning line1 red
				// and showing tv_code_hint. Codes 101 and 103 only show a toast.
				if (code == 105) {
					line1.setBackgroundColor(getResources().getColor(R.color.red));
					tv_code_hint.setVisibility(View.VISIBLE);
					tv_code_hint.setText("验证码错误");
				}
			}
		});
	}

	/**
	 * 返回的点击事件
	 * 
	 * @param view
	 */
	public void BtnBackClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the result code must match. If data is null, this screen stays
		// open and sets no result.
		if (requestCode == 1001 && resultCode == 1003) {

			if (data != null) {
				setResult(1003, data);
				finish();
			}

		}
	}

}
