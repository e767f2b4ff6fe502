package com.normetix.base.injection;

import android.app.Application;

import com.normetix.base.model.UserInfoModel;

import retrofit2.Retrofit;

/**
 * What the whole app shares with every feature component: the Application, the signed-in user and
 * the Retrofit of the platform's gateway.
 */
public interface AppComponent {
    Application getApplication();

    UserInfoModel getUserInfo();

    Retrofit getRetrofit();
}
