/*
 * Collects a phone number, checks it with the server and opens password setup for a number that is
 * not yet registered. initUI relies on the views that findView looks up, and uses them to size the
 * status-bar placeholder and to turn the register button on or off as the text changes.
 * BtnRegisterClick first checks the length. It then calls userPhoneEmail. A response of the
 * expected type marks the number as taken, while the failure callback clears the error and starts
 * SetPasswordActivity with the number. onResume and onPause bracket the page for analytics.
 */
package com.ralnora.farmcourses.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.request.PhoneEmailRequestEntity;
import com.ralnora.farmcourses.entity.response.PhoneEmailResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.normetix.apt.LPRouter;

public class RegisterActivity extends BaseActivity {
    private EditText et_phone_number;
    private TextView phone_number_hint;
    private View line;
    private TextView tv_register;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void findView() {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_register);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        phone_number_hint = (TextView) findViewById(R.id.phone_number_hint);
        line = findViewById(R.id.line);
        tv_register = (TextView) findViewById(R.id.tv_register);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View status = findViewById(R.id.status);// 通知栏占位
        // This stays 0 below API 19, so on older devices the placeholder keeps the height from its
        // layout.
        int statusHeight = 0; // 通知栏高度
        if (Build.VERSION.SDK_INT >= 19) {
            statusHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusHeight > 0) {// 有通知栏高度，则设置这个高度的占位布局
            status.getLayoutParams().height = statusHeight;
        }
        status.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
        // This only checks whether the field is empty: empty text disables the button and gives it
        // the light-green border, any text enables it. The 11-character rule is enforced later, in
        // BtnRegisterClick.
        et_phone_number.addTextChangedListener(new TextWatcher() {

            @SuppressWarnings("deprecation")
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 手机号码不为空时才能点击注册
                if (et_phone_number.getText().toString().length() == 0) {
                    tv_register.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_register.setEnabled(false);
                } else if (et_phone_number.getText().toString().length() > 0) {
                    tv_register.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
                    tv_register.setEnabled(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 点击cancel退出界面
     *
     * @param view
     */
    public void BtnBackClick(View view) {
        onBackPressed();
    }

    /**
     * 注册
     *
     * @param view
     */
    public void BtnRegisterClick(View view) {
        // Only the length is checked, not the characters: "1380013" (7 characters) shows the hint
        // and red underline, while any 11 or more characters go on to the server lookup.
        if (et_phone_number.getText().toString().equals("") || et_phone_number.getText().toString().length() < 11) {
            phone_number_hint.setVisibility(View.VISIBLE);
            phone_number_hint.setText("请输入有效手机号码");
            line.setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            // The number is held in a final local so the callback forwards exactly what was
            // queried.
            final String checkedPhone = et_phone_number.getText().toString();
            PhoneEmailRequestEntity queryentity = new PhoneEmailRequestEntity();
            queryentity.setUserLoginPhone(checkedPhone);// 手机号
            // A successful lookup means an account already uses this number; the failure branch is
            // the path to registration.
            mDataInterface.userPhoneEmail(context, queryentity, new HttpResponse(PhoneEmailResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    // The "already registered" error appears only when the parsed bean has the
                    // expected response type; any other object leaves the UI unchanged.
                    if (bean instanceof PhoneEmailResponseEntity) {
                        phone_number_hint.setVisibility(View.VISIBLE);
                        phone_number_hint.setText("该手机已被注册");
                        line.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    // The hint and red underline from an earlier attempt are reset before leaving
                    // the screen.
                    phone_number_hint.setVisibility(View.GONE);
                    line.setBackgroundColor(getResources().getColor(R.color.gray_e1));
                    // 进入设置密码界面
                    Intent intent = new Intent(context, SetPasswordActivity.class);
                    // The number sent in the request is passed on, not the field's current text.
                    intent.putExtra("loginPhone", checkedPhone);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 返回登录界面
     *
     * @param view
     */
    public void BtnLoginClick(View view) {
        // finish() removes this screen so Back from login does not return to registration.
        LPRouter.go(this, "login");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart("注册");
    }

    @Override
    protected void onPause() {
        // onPageEnd runs before super.onPause, pairing with the onPageStart call in onResume.
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

}
