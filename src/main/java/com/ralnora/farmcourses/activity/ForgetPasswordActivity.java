/*
 * First step of password recovery: the user types a login phone number and the Next button is
 * enabled only while the field has text. BtnNextClick clears any earlier error, rejects numbers
 * shorter than 11 characters, and asks the server to look the number up through userPhoneEmail. A
 * success opens ForgetPwdActivity with the number under "loginPhone". A failure shows a not-found
 * hint with a red underline. BtnNextClick and BtnBackClick take a View and are public, the
 * signature an XML android:onClick handler needs.
 */
package com.ralnora.farmcourses.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.request.PhoneEmailRequestEntity;
import com.ralnora.farmcourses.entity.response.PhoneEmailResponseEntity;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse;

public class ForgetPasswordActivity extends BaseActivity{

    /**
     * Read on each text change to toggle the Next button, and read again when Next is clicked.
     */
    private EditText et_phone_number;
    private TextView phone_number_hint;
    private View line;
    private TextView tv_next;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_forget_password);
       et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        phone_number_hint = (TextView) findViewById(R.id.phone_number_hint);
        line = findViewById(R.id.line);
        tv_next = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        int statusBarHeight = 0;//状态栏高度
        View statusView = findViewById(R.id.status);
        // 获得状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams lp = statusView.getLayoutParams();

            lp.height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
        // Each edit restyles Next: empty text gives the light border and disables it, and any text
        // gives the green selector and enables it.
        et_phone_number.addTextChangedListener(new TextWatcher() {

            // setBackground exists only from API 16, which this annotation declares for the
            // method.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_phone_number.getText().toString().length() ==0){
                    tv_next.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_next.setEnabled(false);
                }else if (et_phone_number.getText().toString().length() > 0){
                    tv_next.setBackground(getResources().getDrawable(R.drawable.green_click_selector));
                    tv_next.setEnabled(true);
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

    public void BtnNextClick(View view) {
        // The hint and underline are reset on every click, so an earlier error disappears before
        // the new check runs.
        phone_number_hint.setVisibility(View.GONE);
        line.setBackgroundColor(getResources().getColor(R.color.gray_e1));
        // Only length is checked. Any 11 or more characters pass, while 10 characters show the
        // invalid-number hint and red underline without a request.
        if (et_phone_number.getText().toString().equals("")||et_phone_number.getText().toString().length()<11){
            phone_number_hint.setVisibility(View.VISIBLE);
            phone_number_hint.setText("请输入有效手机号码");
            line.setBackgroundColor(getResources().getColor(R.color.red));
        }else {
            // Captured as a final local so the callback passes on exactly the number that was
            // looked up.
            final String loginPhone = et_phone_number.getText().toString();
            PhoneEmailRequestEntity queryentity = new PhoneEmailRequestEntity();
            queryentity.setUserLoginPhone(loginPhone);
            mDataInterface.userPhoneEmail(context,queryentity,new HttpResponse(PhoneEmailResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof PhoneEmailResponseEntity) {
                        Intent intent = new Intent(context,ForgetPwdActivity.class);
                        // The number sent in the request is passed on, so edits made while the
                        // request was pending are not.
                        intent.putExtra("loginPhone", loginPhone);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                        phone_number_hint.setVisibility(View.VISIBLE);
                        phone_number_hint.setText("该手机号码不存在");
                        line.setBackgroundColor(getResources().getColor(R.color.red));

                }
            });
        }
    }

    /**
     * Delegates to onBackPressed, so leaving through this button behaves like the system back key.
     */
    public void BtnBackClick(View view) {
          onBackPressed();
    }
}
