/*
 * Lets a user reset a forgotten password: it requests an SMS verification code for the phone
 * number from the launching intent, then submits that code with a new password. The send button
 * starts a 60-second countdown and stays disabled until the countdown finishes. Two text watchers
 * share the editCode and editPassword flags, so the confirm button is enabled only while both
 * fields hold text. Confirming checks the password length locally, then calls modifyPassword and,
 * on success, opens SuccessActivity with the phone number and the new password.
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
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.request.ModifyPasswordRequestEntity;
import com.ralnora.farmcourses.entity.request.MsgSendRequestEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse;

public class ForgetPwdActivity extends BaseActivity{

    private EditText et_verify_code, et_password;
    private TextView tv_find_pwd, send_code;
    private TextView tv_code_hint, tv_password_hint;
    private View line1, line2;
    private CheckBox checkBox;
    /**
     * Each flag records whether its field currently holds text. Each watcher sets its own flag and
     * reads the other one, so the confirm button turns on only when both are true.
     */
    private boolean editCode, editPassword;

    /**
     * Read from the launching intent's "loginPhone" extra in initUI and used by both the send-code
     * and reset requests; it is null if the extra was absent.
     */
    private String loginPhone;

    /**
     * Counts down 60 seconds in 1-second ticks after a code is sent. Each tick shows whole seconds
     * left by integer division, so 59,400 ms remaining reads 59.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        @TargetApi(16)
        public void onTick(long millisUntilFinished) {
            send_code.setBackground(null);
            send_code.setText(millisUntilFinished / 1000 + "秒重新获取");
            send_code.setTextColor(getResources().getColor(R.color.gray_30));
        }

        @Override
        @TargetApi(16)
        public void onFinish() {
            // On finish the green clickable style comes back, and re-enabling the button undoes
            // the setEnabled(false) done when the send request succeeded.
            send_code.setTextColor(getResources().getColor(R.color.white));
            send_code.setText("重新获取验证码");
            send_code.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
            send_code.setEnabled(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching send_code after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_forget_pwd);
        et_verify_code = (EditText) findViewById(R.id.et_verify_code);
        send_code = (TextView) findViewById(R.id.send_code);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_find_pwd = (TextView) findViewById(R.id.tv_find_pwd);
        tv_code_hint = (TextView) findViewById(R.id.tv_code_hint);
        tv_password_hint = (TextView) findViewById(R.id.tv_password_hint);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
    }

    @Override
    protected void initListener() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked adds the password variation,
                // so the input is masked again.
                if (isChecked) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status);
        int statusbarHeight = 0;
        // The status bar height is only queried from API 19 on. Below that, or if the helper
        // returns 0, the placeholder view keeps its layout height.
        if (Build.VERSION.SDK_INT >= 19){
             statusbarHeight = ValueUtil.getStatusBarHeight(this);
        }

        if(statusbarHeight>0){
            statusView.getLayoutParams().height = statusbarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        loginPhone = this.getIntent().getStringExtra("loginPhone");
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @TargetApi(16)
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty code clears editCode and disables the confirm button. A non-empty code
                // sets editCode but enables the button only if the password watcher has already
                // set editPassword.
                if (et_verify_code.getText().toString().length() == 0) {
                    editCode = false;
                    tv_find_pwd.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_find_pwd.setEnabled(false);
                } else if (et_verify_code.getText().toString().length() > 0) {
                    editCode = true;
                    if (true == editPassword) {
                        tv_find_pwd.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
                        tv_find_pwd.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @TargetApi(16)
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Works the same way as the code watcher with the roles swapped: an empty password
                // disables the button, and typing enables it only once editCode is true.
                if (et_password.getText().toString().length() == 0) {
                    editPassword = false;
                    tv_find_pwd.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_find_pwd.setEnabled(false);
                } else if (et_password.getText().toString().length() > 0) {
                    editPassword = true;
                    if (true == editCode) {
                        tv_find_pwd.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
                        tv_find_pwd.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //获取验证码
    public void BtnSendCodeOnClick(View view) {
        // Requests an SMS code for loginPhone with a fixed store id and an empty email address.
        MsgSendRequestEntity sendentity = new MsgSendRequestEntity();
        sendentity.setStoreId(17);
        sendentity.setUserLoginPhone(loginPhone);
        sendentity.setUserEmailAddress("");
        mDataInterface.userMsgSend(context, sendentity, new HttpResponse(String.class) {
            @Override
            public void onSuccess(Object bean) {
                // The countdown starts only after a successful send, and send_code is disabled so
                // it cannot be tapped again during the 60 seconds.
                timer.start();
                send_code.setEnabled(false);
                ToastUtil.show(context, "验证码发送成功");
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Only status 103 gets a message. Any other failure leaves the UI unchanged and
                // the button enabled, so the user can retry at once.
                if (statusCode == 103) {
                    ToastUtil.show(context, "手机号码格式不正确");
                }
            }
        });
    }

    //返回
    public void BtnBackClick(View view) {
        onBackPressed();
    }

    //确认找回
    public void BtnFindPwdClick(View view) {
        // Clears earlier error hints and red underlines before validating, so only the current
        // attempt's errors are shown.
        tv_code_hint.setVisibility(View.GONE);
        line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        tv_password_hint.setVisibility(View.GONE);
        line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        // The length must be 6 to 16 inclusive. With 5 or 17 characters the hint appears and no
        // request is sent. Only the length is checked here, not the kind of characters.
        if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() > 16) {
            tv_password_hint.setVisibility(View.VISIBLE);
            tv_password_hint.setText("请输入6-16位数字或字母");
            line2.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            ModifyPasswordRequestEntity entity = new ModifyPasswordRequestEntity();
            entity.setUserLoginPhone(loginPhone);
            // The verification code is sent in the request's old-password field.
            entity.setUserOldPassword(et_verify_code.getText().toString());
            // Declared final so the success callback can capture it and pass it on to
            // SuccessActivity.
            final String newPassword = et_password.getText().toString();
            entity.setUserNewPassword(newPassword);
            mDataInterface.modifyPassword(context, entity, new HttpResponse(String.class) {
                @Override
                public void onSuccess(Object bean) {
                    Intent intent = new Intent(context, SuccessActivity.class);
                    intent.putExtra("from", "forget");
                    intent.putExtra("phoneNumber", loginPhone);
                    intent.putExtra("password", newPassword);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    // Status 103 is shown as a wrong verification code with a red underline on the
                    // code field; other failures show nothing.
                    if (103 == statusCode) {
                        tv_code_hint.setVisibility(View.VISIBLE);
                        tv_code_hint.setText("验证码错误");
                        line1.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                }
            });
        }
    }
}
