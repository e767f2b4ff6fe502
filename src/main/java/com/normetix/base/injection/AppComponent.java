package com.normetix.base.injection;

import android.app.Application;

import com.normetix.base.model.UserInfoModel;

/**
 * What the whole app shares with every feature component: the Application and the signed-in user.
 */
public interface AppComponent {
    Application getApplication();

    UserInfoModel getUserInfo();
}
