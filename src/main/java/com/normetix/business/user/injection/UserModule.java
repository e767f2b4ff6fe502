/*
 * Builds the account feature's chain for Dagger: Retrofit creates UserService, the service backs a
 * UserInteractor, and each presenter is created and then attached to context, view, user info and
 * that interactor.
 */
package com.normetix.business.user.injection;

import android.content.Context;

import com.normetix.api.service.UserService;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.business.user.presenter.LoginPresenter;
import com.normetix.business.user.presenter.RegisterPresenter;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The account feature: its gateway service, interactor and presenters.
 */
@Module
public class UserModule {

    @Provides
    public UserService provideUserService(Retrofit retrofit) {
        // Unscoped, so each call makes a new service through Retrofit.
        return retrofit.create(UserService.class);
    }

    @Provides
    public UserInteractor provideUserInteractor(UserService userService) {
        return new UserInteractor(userService);
    }

    @Provides
    public RegisterPresenter provideRegisterPresenter(Context context, BaseView view, UserInfoModel userInfo,
                                                      UserInteractor userInteractor) {
        // The presenter is returned as attach gives it back, already bound to its four
        // collaborators.
        return new RegisterPresenter().attach(context, view, userInfo, userInteractor);
    }

    @Provides
    public LoginPresenter provideLoginPresenter(Context context, BaseView view, UserInfoModel userInfo,
                                                UserInteractor userInteractor) {
        return new LoginPresenter().attach(context, view, userInfo, userInteractor);
    }
}
