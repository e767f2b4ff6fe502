/*
 * First step of password recovery: takes a phone number, checks with the server that an account
 * uses it, and then opens ForgetPwdActivity for that number. The Next button is enabled only while
 * the field has text. BtnNextClick checks the length and sends the request. onActivityResult
 * passes the next screen's 1003 result back to whoever opened this screen and closes it.
 */
package com.ralnora.farmnews.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.entity.request.PhoneEmailRequestEntity;
import com.ralnora.farmnews.entity.response.PhoneEmailResponseEntity;
import com.ralnora.farmnews.util.http.HttpResponse;

/**
 * 功能：  忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    EditText et_phone_number;
    TextView phone_number_hint;
    TextView tv_next;
    View line;

    @Override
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
        // Reads the field itself on each change. Empty text gives the light-green border and a
        // disabled Next; any text gives the green selector and an enabled Next.
        et_phone_number.addTextChangedListener(new TextWatcher() {
            // View.setBackground needs API 16, which this annotation marks.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_phone_number.getText().toString().length() == 0) {
                    tv_next.setBackground(getResources().getDrawable(R.drawable.btn_border_light_green));
                    tv_next.setEnabled(false);

                } else if(et_phone_number.getText().toString().length()>0){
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

        // Clears the error hint and red line from an earlier attempt before checking again.
        phone_number_hint.setVisibility(View.GONE);
        line.setBackgroundColor(getResources().getColor(R.color.gray_e1));

        // Anything shorter than 11 characters is rejected without a request, so a 10-digit entry
        // shows the hint over a red line; only the length is checked, not the characters.
        if (et_phone_number.getText().toString().equals("")
                || et_phone_number.getText().toString().length() < 11) {
            phone_number_hint.setVisibility(View.VISIBLE);
            phone_number_hint.setText("请输入有效手机号码");
            line.setBackgroundColor(getResources().getColor(R.color.red));
            return;
        }

        PhoneEmailRequestEntity requestEntity = new PhoneEmailRequestEntity();
        requestEntity.setUserLoginPhone(et_phone_number.getText().toString());
        // The request carries only the typed number, as userLoginPhone.
        mDataInterface.userPhoneEmail(mContext, requestEntity, new HttpResponse(PhoneEmailResponseEntity.class) {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof PhoneEmailResponseEntity) {
                    // Only a PhoneEmailResponseEntity opens the next step; the number is read from
                    // the field again and passed on as loginPhone.
                    Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                    intent.putExtra("loginPhone",et_phone_number.getText().toString());
                    startActivityForResult(intent,1001);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Every failure shows the number-not-found hint, whatever errorNo is.
                phone_number_hint.setVisibility(View.VISIBLE);
                phone_number_hint.setText("该手机号码不存在");
                line.setBackgroundColor(getResources().getColor(R.color.red));
            }
        });

    }

    public void BtnBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Only result code 1003 with data from request 1001 is passed on, and this screen then
       // closes with the same data. Any other result, such as RESULT_CANCELED when the user backs
       // out, leaves it open for another try.
       if (requestCode == 1001&&resultCode==1003&&data!=null){
           setResult(1003,data);
           finish();
       }
    }
}
