/*
 * Binds a phone number to an account that signed in through an outside login, whose openId,
 * accessToken, QQWeiXin and nickname arrive as intent extras read in initUI. Three text watchers
 * share the editPhone, editCode and editPassword flags, so the complete button is enabled only
 * while all three fields hold text. BtnSendCodeOnClick requests a verification code and, on
 * success, starts a 60-second timer that locks the send button. BtnBindClick checks phone and
 * password length locally, then sends the bind request. On success it stores the user, posts two
 * events and opens MainActivity, and onDestroy cancels the timer.
 */
package com.ralnora.farmcourses.activity;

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

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.EventBusUpdateQuestion;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.MsgSendRequestEntity;
import com.ralnora.farmcourses.entity.request.OtherLoginRequestEntity;
import com.ralnora.farmcourses.entity.response.OtherLoginResponseEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ypy.eventbus.EventBus;

public class PhoneBindActivity extends BaseActivity {

    private TextView send_code;
    private EditText et_phone_number;
    private EditText et_password;
    private EditText et_verify_code;
    private TextView tv_phone_hint;
    private TextView tv_code_hint;
    private TextView tv_password_hint;
    private View line1;
    private View line2;
    private View line3;
    private TextView tv_complete;

    private String openId;
    private String accessToken;
    /**
     * Login source taken from the intent. The values 1 and 2 each select an auth type and
     * registration source in BtnBindClick, and the default 0 selects neither.
     */
    private int QQWeiXin;
    private String nickname;
    /**
     * Each edit flag is true while its field holds text; a watcher enables the button only after
     * checking the other two flags.
     */
    private boolean editPhone;
    private boolean editCode;
    private boolean editPassword;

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
        // 状态栏处理
        int statusBarHeight = 0;
        View statusView = findViewById(R.id.status);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        // A missing string extra yields null here, and that null is passed unchanged to the
        // request entity in BtnBindClick.
        openId = getIntent().getStringExtra("openId");
        accessToken = getIntent().getStringExtra("accessToken");
        QQWeiXin = getIntent().getIntExtra("QQWeiXin", 0);
        nickname = getIntent().getStringExtra("nickname");
        et_phone_number.addTextChangedListener(new TextWatcher() {
            // setBackground needs API level 16, which this annotation declares for the method.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying a field disables the button at once, whatever the other flags say.
                // Filling a field re-enables the button only if the other two flags are already
                // true: typing the first password character while phone and code are filled turns
                // it green.
                if (et_phone_number.getText().toString().length() == 0) {
                    editPhone = false;
                    tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_complete.setEnabled(false);
                } else if (et_phone_number.getText().toString().length() > 0) {
                    editPhone = true;
                    if (true == editPassword && true == editCode) {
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
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, with editCode as this field's flag.
                if (et_verify_code.getText().toString().length() == 0) {
                    editCode = false;
                    tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_complete.setEnabled(false);
                } else if (et_verify_code.getText().toString().length() > 0) {
                    editCode = true;
                    if (true == editPhone && true == editPassword) {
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
                // Same rule again, with editPassword as this field's flag.
                if (et_password.getText().toString().length() == 0) {
                    editPassword = false;
                    tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_complete.setEnabled(false);
                } else if (et_password.getText().toString().length() > 0) {
                    editPassword = true;
                    if (true == editPhone && true == editCode) {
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
     * Sends the phone text without local checks, along with store id 22 and an empty email. The
     * server judges the number, and status 103 is shown as a format error under the phone field.
     */
    public void BtnSendCodeOnClick(View view) {
        MsgSendRequestEntity sendentity = new MsgSendRequestEntity();
        sendentity.setStoreId(22);
        sendentity.setUserLoginPhone(et_phone_number.getText().toString());
        sendentity.setUserEmailAddress("");
        mDataInterface.userMsgSend(context, sendentity, new HttpResponse(String.class) {
            @Override
            public void onSuccess(Object bean) {
                // The send button stays disabled until the timer's onFinish re-enables it 60
                // seconds later; a failed send leaves the button enabled so the user can retry.
                timer.start();
                send_code.setEnabled(false);
                ToastUtil.show(context, "验证码发送成功");
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (statusCode == 103) {
                    tv_phone_hint.setVisibility(View.VISIBLE);
                    tv_phone_hint.setText("手机号码格式不正确");
                    line1.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    ToastUtil.show(context, "验证码发送失败");
                }
            }
        });
    }

    /**
     * Clears all three error hints and red lines first, so only the errors from this attempt are
     * shown.
     */
    public void BtnBindClick(View view) {
        tv_phone_hint.setVisibility(View.GONE);
        line1.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        tv_code_hint.setVisibility(View.GONE);
        line2.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        tv_password_hint.setVisibility(View.GONE);
        line3.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        // The phone needs at least 11 characters; 10 digits shows the invalid-phone hint and sends
        // nothing.
        if (!et_phone_number.getText().toString().equals("") && et_phone_number.getText().toString().length() >= 11) {
            // The password length must be 6 to 16 inclusive, so 5 or 17 characters shows the
            // password hint. The verification code is not checked locally and is sent as typed.
            if (et_password.getText().toString().length() >= 6 && et_password.getText().toString().length() <= 16) {
                OtherLoginRequestEntity entity = new OtherLoginRequestEntity();
                entity.setAppCode("Declare");
                entity.setStoreId(22);
                entity.setOuterToken(accessToken);
                entity.setOuterUserId(openId);
                entity.setUserFrom(1);
                // Phone and password are captured at click time, so the success callback stores
                // what was sent even if the fields change during the request.
                final String phone = et_phone_number.getText().toString();
                final String password = et_password.getText().toString();
                entity.setUserLoginPhone(phone);
                entity.setUserPwd(password);
                // QQWeiXin values 1 and 2 pick different auth types and registration sources, and
                // only 2 adds the unionid extra. Any other value sends neither field.
                if (QQWeiXin == 1) {
                    entity.setAuthType(23);
                    entity.setRegSource("ahl_android_qq");
                } else if (QQWeiXin == 2) {
                    entity.setAuthType(24);
                    entity.setRegSource("ahl_android_weixin");
                    entity.setOuterUnionId(getIntent().getStringExtra("unionid"));
                }
                entity.setPhoneAuthCode(et_verify_code.getText().toString());
                mDataInterface.userOtherLogin(context, entity, new HttpResponse(OtherLoginResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof OtherLoginResponseEntity) {
                            OtherLoginResponseEntity response = (OtherLoginResponseEntity) bean;
                            ToastUtil.show(context, "登录成功" + response.getUserId());

                            // The new user id and the password are stored before userLogin is
                            // called with that id and the phone.
                            MyApplication.getInstance().setUserId(response.getUserId());
                            MyApplication.getInstance().getNormetixBiz().userInfo.setPassword(password);
                            MyApplication.getInstance().getNormetixBiz().userLogin(response.getUserId(), phone, false);
                            //跳转
                            EventBus.getDefault().post(new EventBusUpdateQuestion(3));
                            EventBus.getDefault().post(new SecondEventBus("22"));
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // Status 105 marks the code field as wrong; any other failure only shows a
                        // toast and leaves the inputs as they are.
                        if (105 == statusCode) {
                            tv_code_hint.setVisibility(View.VISIBLE);
                            tv_code_hint.setText("验证码错误");
                            line2.setBackgroundColor(getResources().getColor(R.color.red));
                        } else {
                            ToastUtil.show(context, "绑定失败");
                        }
                    }
                });
            } else {
                tv_password_hint.setVisibility(View.VISIBLE);
                tv_password_hint.setText("请输入6-16位数字或字母");
                line3.setBackgroundColor(getResources().getColor(R.color.red));
            }
        } else {
            tv_phone_hint.setVisibility(View.VISIBLE);
            tv_phone_hint.setText("请输入有效手机号码");
            line1.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }


    public void BtnBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before destruction so its callbacks stop updating send_code
        // afterwards.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Counts down 60 seconds in 1-second ticks. onTick shows whole seconds left by integer
     * division, so 59999 ms shows 59. onFinish restores the text, colour and background, and
     * re-enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            send_code.setBackground(null);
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
}
