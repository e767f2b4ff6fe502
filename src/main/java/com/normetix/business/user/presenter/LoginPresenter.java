package com.normetix.business.user.presenter;

import android.app.Activity;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.business.user.view.UserLoginView;
import com.normetix.common.utils.Utility;

/**
 * Signs in with phone and password: a valid account becomes the app's user (told to the app as a
 * login) and the screen closes; otherwise the view shows why.
 */
public class LoginPresenter extends BasePresenter<UserInteractor, UserLoginView> {

    public void login(String phoneNumber, String password, UserLoginView loginView) {
        final String phone = Utility.checkMobile(phoneNumber);
        if (phone == null) {
            loginView.showPhoneNumberErrorMessage();
            return;
        }
        loginView.showProgressText("正在登录...", false);
        interactor.userLogin(phone, password).subscribe(userId -> {
            loginView.dismissProgressText();
            if (userId > 0) {
                NormetixApp normetixApp = (NormetixApp) NormetixApp.getAppComponent().getApplication();
                normetixApp.getNormetixBiz().userLogin(userId, phone, false);
                if (currentContext instanceof Activity) {
                    ((Activity) currentContext).finish();
                }
            } else {
                loginView.showLoginFailMessage();
            }
        }, e -> {
            loginView.dismissProgressText();
            loginView.showLoginFailMessage();
        });
    }
}
