/*
 * Lets a user reset a password with a verification code sent to the phone number passed in the
 * launching intent's "loginPhone" extra. findView inflates the layout and caches the views that
 * initListener and initUI then use, so it has to run before them. Two text watchers share the
 * editCode and editPassword flags so that the submit button is enabled only when both fields hold
 * text. Sending a code starts a 60 second countdown that locks the send button. A successful reset
 * opens SuccessActivity, and its 1003 result is passed back to this activity's caller before this
 * screen closes.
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
import com.ralnora.farmnews.entity.request.ModifyPasswordRequestEntity;
import com.ralnora.farmnews.entity.request.MsgSendRequestEntity;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse;

public class ForgetPwdActivity extends BaseActivity {

    EditText et_verify_code, et_password;
    TextView tv_find_pwd, send_code, tv_code_hint;
    /**
     * Phone number read from the intent in initUI, or null if the extra is absent; both the code
     * request and the reset request reuse it.
     */
    String loginPhone;
    /**
     * Set by the text watchers: each flag is true while its field (code or password) is non-empty.
     * Each watcher reads the other flag to decide whether to enable tv_find_pwd.
     */
    boolean editCode, editPassword;
    private CheckBox checkBox;
    private TextView tv_password_hint;
    View line1, line2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Toggles password visibility by swapping the input type; adding the password variation
        // flag masks the text again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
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
                // Every edit to the code field re-evaluates the button. An empty field disables it
                // with the light border background, while a non-empty one enables it only if the
                // password field already has text. For example, typing a code while the password
                // is empty leaves the button disabled until the password watcher sees text.
                if (et_verify_code.getText().toString().length() == 0) {
                    editCode = false;
                    tv_find_pwd.setBackground(getResources().getDrawable(
                            R.drawable.btn_border_light_green));
                    tv_find_pwd.setEnabled(false);

                } else if (et_verify_code.getText().toString().length() > 0) {
                    editCode = true;
                    if (true == editPassword) {
                        tv_find_pwd.setBackground(getResources().getDrawable(
                                R.drawable.green_click_selector));
                        tv_find_pwd.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @TargetApi(16)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the code watcher, so whichever field is filled last is the one that
                // enables the button.
                if (et_password.getText().toString().length() == 0) {
                    editPassword = false;
                    tv_find_pwd.setBackground(getResources().getDrawable(
                            R.drawable.btn_border_light_green));
                    tv_find_pwd.setEnabled(false);
                } else if (et_password.getText().toString().length() > 0) {
                    editPassword = true;
                    if (true == editCode) {
                        tv_find_pwd.setBackground(getResources().getDrawable(
                                R.drawable.green_click_selector));
                        tv_find_pwd.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * 发送验证码
     */
    public void BtnSendCodeOnClick(View view) {
        // Builds the code request from loginPhone, with store id 17 and an empty email address.
        MsgSendRequestEntity msgSendRequestEntity = new MsgSendRequestEntity();
        msgSendRequestEntity.setStoreId(17);
        msgSendRequestEntity.setUserLoginPhone(loginPhone);
        msgSendRequestEntity.setUserEmailAddress("");
        mDataInterface.userMsgSend(mContext, msgSendRequestEntity, new HttpResponse(String.class) {

            @Override
            public void onSuccess(Object data) {
                // On success the countdown starts and the send button stays disabled until
                // onFinish re-enables it, which blocks repeat requests for 60 seconds.
                timer.start();
                send_code.setEnabled(false);
                ToastUtil.show(mContext, "验证码发送成功");
            }

            @Override
            public void onFailure(int code, String message) {
                // Only failure code 103 gives feedback, a toast saying the phone number format is
                // wrong; any other code fails silently.
                if (code == 103) {
                    ToastUtil.show(mContext, "手机号码格式不正确");
                }
            }
        });

    }

    public void BtnBackClick(View view) {
        onBackPressed();
    }

    public void BtnFindPwdClick(View view) {

        //清空之前的提示
        tv_code_hint.setVisibility(View.GONE);
        // Clears both hints and resets both underline colours, so that only the errors from this
        // attempt are shown.
        line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        tv_password_hint.setVisibility(View.GONE);
        line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));

        // Only the length is checked here, 6 to 16 characters inclusive: a 5 character entry shows
        // the hint and a 16 character one is sent.
        if (et_password.getText().toString().length() < 6
                || et_password.getText().toString().length() > 16) {
            tv_password_hint.setVisibility(View.VISIBLE);
            tv_password_hint.setText("请输入6-16位数字或字母");
            line2.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            ModifyPasswordRequestEntity modifyPasswordRequestEntity = new ModifyPasswordRequestEntity();
            modifyPasswordRequestEntity.setUserLoginPhone(loginPhone);
            // The verification code goes into the old-password field of the modify request, and
            // the typed password into the new-password field.
            modifyPasswordRequestEntity.setUserOldPassword(et_verify_code.getText().toString());
            modifyPasswordRequestEntity.setUserNewPassword(et_password.getText().toString());

            mDataInterface.modifyPassword(mContext, modifyPasswordRequestEntity, new HttpResponse(String.class) {
                @Override
                public void onSuccess(Object data) {
                    // Passes the phone number and new password to SuccessActivity under request
                    // code 1001, the code that onActivityResult matches.
                    Intent intent = new Intent(mContext, SuccessActivity.class);
                    intent.putExtra("from", "forget");
                    intent.putExtra("phoneNumber", loginPhone);
                    intent.putExtra("password", et_password.getText().toString());
                    startActivityForResult(intent, 1001);
                }

                @Override
                public void onFailure(int code, String message) {
                    // Code 103 marks the code field with an error hint and a red underline; other
                    // codes leave the form unchanged.
                    if (103 == code) {
                        tv_code_hint.setVisibility(View.VISIBLE);
                        tv_code_hint.setText("验证码错误");
                        line1.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                }
            });

        }
    }

    /**
     * Runs for 60 seconds in 1 second ticks. It is created along with the activity but started
     * only by a successful send.
     */
    CountDownTimer timer = new CountDownTimer(60000,1000) {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long l) {
            send_code.setBackground(null);
            // Shows whole seconds left using integer division; for example, 59400 ms displays 59.
            send_code.setText((l / 1000) + "秒重新获取");
            send_code.setTextColor(getResources().getColor(R.color.gray_30));
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Restores the send button's normal look and re-enables it for another request.
            send_code.setTextColor(getResources().getColor(R.color.white));
            send_code.setText("重新获取验证码");
            send_code.setBackground(getResources().getDrawable(
                    R.drawable.green_click_selector));
            send_code.setEnabled(true);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 传回结果并关闭当前界面
         */
        if (requestCode == 1001 && resultCode == 1003) {
            if (data != null) {
                setResult(1003, data);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops any pending ticks from updating views after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
