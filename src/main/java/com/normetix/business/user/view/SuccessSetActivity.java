/*
 * Shows the result screen after registration or a password change, using the phone number,
 * password and flag passed in the "extra_data" extra. onCreateSubView sets a default title and
 * binds the extras, and init then picks the title and message from the flag. The login action
 * reuses the same credentials through the injected LoginPresenter, which reports back through this
 * view's callbacks. Back presses do nothing.
 */
package com.normetix.business.user.view;

import android.os.Bundle;
import android.view.View;

import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivitySuccessSetBinding;
import com.normetix.business.user.model.SuccessSetExtraModel;
import com.normetix.business.user.presenter.LoginPresenter;

import javax.inject.Inject;

public class SuccessSetActivity extends BaseActivity<ActivitySuccessSetBinding> implements UserLoginView {

    private String phoneNumber;
    private String password;
    private String flag;

    @Extra("extra_data")
    public  SuccessSetExtraModel extraModel;

    @Inject
    LoginPresenter loginPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_success_set;
    }

    @Override
    @InjectComponent("UserComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setTitle(R.string.title_set_new_password);
        // Binding must come before init, because init reads extraModel.
        LPRouter.bind(this);
        init();
    }

    /**
     * Only "register" and "modify" change the title and message; any other flag keeps the default
     * title from onCreateSubView. The extras must carry a non-null flag for the equals calls.
     */
    private void init(){//参数等信息的初始化
        this.phoneNumber = extraModel.getPhoneNumber();
        this.password = extraModel.getPassword();
        this.flag = extraModel.getFlag();
        if (flag.equals("register")){
            setTitle(R.string.title_register_act_register);
            viewBinding.txtSuccess.setText("注册成功");
        }else if (flag.equals("modify")){
            setTitle(R.string.title_set_new_password);
            viewBinding.txtSuccess.setText("修改成功");
        }
    }

    public void onLoginClick(View view){
        // Passing this as the view routes failures to showLoginFailMessage.
        loginPresenter.login(phoneNumber , password , this);
    }

    @Override
    public void showPhoneNumberErrorMessage() {

    }

    @Override
    public void showLoginFailMessage() {
        showLongToast("登录失败");
    }

    @Override
    public void showRegisterActivity() {

    }

    @Override
    public void showForgetPasswordActivity() {

    }

    @Override
    public void showPhoneBindActivity(String accessToken, String openId, String unionid) {

    }

    /**
     * Overridden without calling super, so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
