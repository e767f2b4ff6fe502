/*
 * Checks the user's login phone with a code before an evaluation goes on. findView must run before
 * initUI and any click, because it binds the views and the resultReceiver extra that they read.
 * The send button asks the server for a code for the shown number. The verify button submits that
 * number with the typed code, and only a successful check reports back and closes the page.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.request.CodeVerifyRequestEntity;
import com.ralnora.farmcourses.entity.request.MsgSendRequestEntity;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.normetix.annotation.apt.Extra;
import com.normetix.apt.LPRouter;
import com.normetix.common.ResultReceiver;

/**
 * 评价前的手机验证（route classevaluationverification）：给学员本人的手机发验证码，验证通过后把
 * 状态 1 交给打开它的评价页的 ResultReceiver（extra "extra_data"），然后关闭。
 */
public class ClassEvaluationVerificationActivity extends BaseActivity {

    @Extra("extra_data")
    ResultReceiver resultReceiver;

    private TextView txtPhone;
    private EditText editCode;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_evaluation_verification);
        // Runs right after the layout is set and before any listener exists, so resultReceiver is
        // bound before onSuccess can read it.
        LPRouter.bind(this);
        txtPhone = (TextView) findViewById(R.id.txt_phone);
        editCode = (EditText) findViewById(R.id.edit_code);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_send_code).setOnClickListener(this);
        findViewById(R.id.btn_verify).setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        // Both requests read the number back from this view, so the code is sent to and checked
        // for the same login phone.
        txtPhone.setText(MyApplication.getInstance().getNormetixBiz().userInfo.getLoginPhone());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_code) {
            MsgSendRequestEntity sendEntity = new MsgSendRequestEntity();
            sendEntity.setStoreId(22);
            sendEntity.setUserLoginPhone(txtPhone.getText().toString());
            // Success only shows a toast, and the page stays open for the code to be typed in. On
            // failure the server's own errorMsg is shown.
            mDataInterface.userMsgSend(context, sendEntity, new HttpResponse(String.class) {
                @Override
                public void onSuccess(Object bean) {
                    ToastUtil.show(context, "验证码发送成功");
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    ToastUtil.show(context, errorMsg);
                }
            });
        } else if (v.getId() == R.id.btn_verify) {
            CodeVerifyRequestEntity verifyEntity = new CodeVerifyRequestEntity();
            verifyEntity.setUserLoginPhone(txtPhone.getText().toString());
            // The typed code is trimmed, so stray spaces are dropped before verification. The
            // phone is sent exactly as displayed.
            verifyEntity.setUserAuthCode(editCode.getText().toString().trim());
            mDataInterface.userCodeVerify(context, verifyEntity, new HttpResponse(String.class) {
                @Override
                public void onSuccess(Object bean) {
                    // The null check lets a launch without the extra still close the page instead
                    // of throwing.
                    if (resultReceiver != null) {
                        resultReceiver.result(1);
                    }
                    // The page closes only on success, so after a failure the user can send or
                    // type the code again.
                    finish();
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    // Every failure, including a network error, shows the same wrong-code message
                    // whatever the statusCode.
                    ToastUtil.show(context, "验证码错误");
                }
            });
        }
    }
}
