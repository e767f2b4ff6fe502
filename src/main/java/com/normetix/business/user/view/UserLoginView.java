package com.normetix.business.user.view;

import com.normetix.base.view.BaseView;

/**
 * Callbacks the login presenter uses on a login screen.
 */
public interface UserLoginView extends BaseView {
    void showPhoneNumberErrorMessage();

    void showLoginFailMessage();

    void showRegisterActivity();

    void showForgetPasswordActivity();

    void showPhoneBindActivity(String accessToken, String openId, String unionid);
}
