/*
 * Callbacks a registration presenter uses to report phone and register errors, a sent code and a
 * successful registration.
 */
package com.normetix.business.user.view;

import com.normetix.base.view.BaseView;

public interface UserRegisterView extends BaseView {
    void showPhoneNumberErrorMessage(String errorHint);

    void showRegisterErrorMessage(String errorHint);

    void sendCodeSuccess();

    void showSuccessActivity();
}
