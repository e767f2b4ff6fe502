/*
 * Binds a third-party login to a phone account. The screen collects a phone number, an SMS
 * verification code and a password, asks the server for the code, and then sends a login request
 * carrying the third-party identifiers taken from the launching intent. initUI reads those extras
 * and attaches three text watchers that share the editPhone, editCode and editPassword flags, so
 * the complete button is enabled only while all three fields are non-empty. BtnSendCodeOnClick
 * starts a 60-second countdown when the send succeeds. BtnBindClick checks the phone and password
 * locally before the request; a successful bind stores the user id, opens MainActivity, cancels
 * the countdown and finishes.
 */
package com.ralnora.farmnews.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmnews.entity.entity.SecondEventBus;
import com.ralnora.farmnews.entity.request.MsgSendRequestEntity;
import com.ralnora.farmnews.entity.request.OtherLoginRequestEntity;
import com.ralnora.farmnews.entity.response.OtherLoginResponseEntity;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse;
import com.ypy.eventbus.c;

public class PhoneBindActivity extends BaseActivity {

    TextView tv_phone_hint,tv_code_hint;
    EditText et_phone_number, et_verify_code;
    EditText et_password;

    private TextView tv_password_hint;
    TextView send_code;
    TextView tv_complete;
    View line1, line2;
    private View line3;

    /**
     * Each flag mirrors whether its field is non-empty. All start false, so the complete button
     * stays disabled until every field has had input.
     */
    boolean editPhone = false;
    boolean editPassword = false;
    boolean editCode = false;

    private String openId;
    private String accessToken;
    private int QQWeiXin;   // 0--不是第三方 1--QQ 2--微信
    private String nickname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_phone_bind);

        send_code = (TextView) findViewById(R.id.send_code);

        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        et_password = (EditText) findViewById(R.id.et_password);
        et_verify_code = (EditText) findViewById(R.id.et_verify_code);

        tv_phone_hint = (TextView) findViewById(R.id.tv_phone_hint);
        tv_code_hint = (TextView) findViewById(R.id.tv_code_hint);
        tv_password_hint = (TextView) findViewById(R.id.tv_password_hint);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);

        tv_complete = (TextView) findViewById(R.id.tv_complete);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        // Values come from the launching intent; a missing string extra stays null, and a missing
        // QQWeiXin defaults to 0.
        openId = getIntent().getStringExtra("openId");
        accessToken = getIntent().getStringExtra("accessToken");
        QQWeiXin = getIntent().getIntExtra("QQWeiXin", 0);
        nickname = getIntent().getStringExtra("nickname");

        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //  手机号、验证码、密码三项都有输入时才可以提交
                if (et_phone_number.getText().toString().length() == 0) {
                    editPhone=false;
                    tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_complete.setEnabled(false);
                }else if (et_phone_number.getText().toString().length()>0) {
                    editPhone=true;
                    if ((true==editPassword)&&(true==editCode)) {
                        tv_complete.setBackground(getResources().getDrawable(R.drawable.green_click_selector));//  更改按钮背景颜色为可点击
                        tv_complete.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //  手机号、验证码、密码三项都有输入时才可以提交
                if (et_verify_code.getText().toString().length() == 0) {
                    editCode=false;
                    tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_complete.setEnabled(false);
                }else if (et_verify_code.getText().toString().length()>0) {
                    editCode=true;
                    if ((true==editPhone)&&(true==editPassword)) {
                        tv_complete.setBackground(getResources().getDrawable(R.drawable.green_click_selector));//  更改按钮背景颜色为可点击
                        tv_complete.setEnabled(true);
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

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the password disables submission; entering one enables it only once the
                // phone and code fields are both filled.
                if (et_password.getText().toString().length() == 0) {
                    editPassword=false;
                    tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_complete.setEnabled(false);
                }else if (et_password.getText().toString().length()>0) {
                    editPassword=true;
                    if ((true==editPhone)&&(true==editCode)) {
                        tv_complete.setBackground(getResources().getDrawable(R.drawable.green_click_selector));//  更改按钮背景颜色为可点击
                        tv_complete.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. It is started only after a code is sent successfully,
     * and send_code stays disabled until onFinish re-enables it.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            send_code.setBackground(null);
            // Integer division gives whole seconds left, so 59400 ms remaining shows as 59.
            send_code.setText(millisUntilFinished / 1000 + "秒重新获取");
            send_code.setTextColor(getResources().getColor(R.color.gray_30));
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            send_code.setTextColor(getResources().getColor(R.color.white));
            send_code.setText("重新获取验证码");
            send_code.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
            send_code.setEnabled(true);
        }
    };

    //  获取验证码
    public void BtnSendCodeOnClick(View v) {
        // The phone number is sent exactly as typed, with no local format check; a server
        // rejection is handled in onFailure.
        MsgSendRequestEntity requestEntity = new MsgSendRequestEntity();
        requestEntity.setStoreId(17);
        requestEntity.setUserLoginPhone(et_phone_number.getText().toString());
        requestEntity.setUserEmailAddress("");
        mDataInterface.userMsgSend(mContext, requestEntity, new HttpResponse(String.class) {
            @Override
            public void onSuccess(Object object) {
                // The countdown starts and the button is disabled only on success, so a failed
                // send leaves the button usable for another try.
                timer.start();// 开始计时60秒
                send_code.setEnabled(false);// 计时期间禁用发送按钮
                ToastUtil.show(mContext, "验证码发送成功");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Only code 103 changes the screen, showing the phone-format hint with a red
                // underline; any other failure code leaves the screen unchanged.
                if (errorCode == 103) {
                    tv_phone_hint.setVisibility(View.VISIBLE);
                    tv_phone_hint.setText("手机号码格式不正确");
                    line1.setBackgroundColor(getResources().getColor(R.color.red));
                }
            }
        });

    }

    public void BtnBindClick(View v) {
        // Every hint is cleared and all three underlines are reset first, so an error from an
        // earlier attempt does not linger after the inputs change.
        tv_phone_hint.setVisibility(View.GONE);
        line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        tv_code_hint.setVisibility(View.GONE);
        line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        tv_password_hint.setVisibility(View.GONE);
        line3.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        // The checks run in order and stop at the first failure, so each click shows at most one
        // hint. A phone of fewer than 11 characters fails, for example "1380013" (7 characters).
        // The verification code is not checked here and goes to the server as typed.
        if ((et_phone_number.getText().toString().equals(""))||(et_phone_number.getText().toString().length()<11)) {
            tv_phone_hint.setVisibility(View.VISIBLE);
            tv_phone_hint.setText("请输入有效手机号码");
            line1.setBackgroundColor(getResources().getColor(R.color.red));
        } else if ((et_password.getText().toString().length()<6) ||(et_password.getText().toString().length()>16)) {
            tv_password_hint.setVisibility(View.VISIBLE);
            tv_password_hint.setText("请输入6-16位数字或字母");
            line3.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            OtherLoginRequestEntity requestEntity=new OtherLoginRequestEntity();
            requestEntity.setAppCode("agroheadlines");
            requestEntity.setStoreId(19);
            requestEntity.setOuterToken(accessToken);
            requestEntity.setOuterUserId(openId);
            requestEntity.setUserFrom(1);
            requestEntity.setUserLoginPhone(et_phone_number.getText().toString());
            requestEntity.setUserPwd(et_password.getText().toString());
            // Per the field's own comment, 1 and 2 select the QQ and WeChat settings. Any other
            // value, including the default 0, leaves the auth type and registration source unset.
            // The union id extra is added only in the WeChat case.
            if(1 == QQWeiXin){
                requestEntity.setAuthType(23);
                requestEntity.setRegSource("ahl_android_qq");
            } else if (2 == QQWeiXin){
                requestEntity.setAuthType(24);
                requestEntity.setRegSource("ahl_android_weixin");
                requestEntity.setOuterUnionId(getIntent().getStringExtra("unionid"));
            }
            requestEntity.setPhoneAuthCode(et_verify_code.getText().toString());
            mDataInterface.userOtherLogin(mContext, requestEntity, new HttpResponse(OtherLoginResponseEntity.class) {
                @Override
                public void onSuccess(Object object) {
                    // A response of any other type is ignored and nothing changes on screen.
                    if(object instanceof OtherLoginResponseEntity){
                        OtherLoginResponseEntity responseEntity=(OtherLoginResponseEntity)object;
                        ToastUtil.show(mContext, "登录成功");
                        // The returned user id is stored on the application instance before
                        // MainActivity opens.
                        MyApplication.getInstance().setUserId(responseEntity.getUserId());
                        c.a().e(new EventBusUpdateQuestion(3));
                        c.a().e(new SecondEventBus("22"));
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        // Cancelling before finish stops later tick and finish callbacks from
                        // changing the button after this screen is gone.
                        timer.cancel();
                        finish();
                    }
                }
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Error 105 is shown as a wrong-code hint; other failures show the server's
                    // message.
                    if(105 == errorCode){
                        tv_code_hint.setVisibility(View.VISIBLE);
                        tv_code_hint.setText("验证码错误");
                        line2.setBackgroundColor(getResources().getColor(R.color.red));
                    } else {
                        ToastUtil.show(mContext, errorMsg);
                    }
                }
            });
        }
    }

    public void BtnBackClick(View v) {
        onBackPressed();
    }
}
