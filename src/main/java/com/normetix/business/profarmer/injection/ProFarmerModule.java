/*
 * Builds the feature's objects as a chain. The Retrofit instance from the graph yields the
 * ProFarmerService proxy, which is wrapped in a ProFarmerInteractor. Each of the four presenters
 * then receives that interactor through attach, together with the Context, BaseView and
 * UserInfoModel the graph supplies. No method carries a scope, so every injection request runs
 * these methods again and gets fresh instances.
 */
package com.normetix.business.profarmer.injection;

import android.content.Context;

import com.normetix.api.service.ProFarmerService;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.profarmer.interactor.ProFarmerInteractor;
import com.normetix.business.profarmer.presenter.ProApplyEntryPresenter;
import com.normetix.business.profarmer.presenter.YoungFarmerApplyDetailNewPresenter;
import com.normetix.business.profarmer.presenter.ProApplyPhoneListPresenter;
import com.normetix.business.profarmer.presenter.ProApplyTypeListPresenter;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The professional-farmer declaration feature: its gateway service, interactor and presenters.
 */
@Module
public class ProFarmerModule {

    @Provides
    public ProFarmerService provideProFarmerService(Retrofit retrofit) {
        // retrofit.create returns a dynamic proxy whose methods perform the HTTP calls declared on
        // ProFarmerService. The caller supplies the Retrofit configuration, such as base URL and
        // converters.
        return retrofit.create(ProFarmerService.class);
    }

    @Provides
    public ProFarmerInteractor provideProFarmerInteractor(ProFarmerService proFarmerService) {
        return new ProFarmerInteractor(proFarmerService);
    }

    @Provides
    public ProApplyTypeListPresenter provideProApplyTypeListPresenter(Context context, BaseView view,
            UserInfoModel userInfo, ProFarmerInteractor interactor) {
        // What is provided is whatever attach returns. The injected presenter is therefore the
        // object attach hands back after taking the context, view, user info and interactor.
        return new ProApplyTypeListPresenter().attach(context, view, userInfo, interactor);
    }

    @Provides
    public ProApplyPhoneListPresenter provideProApplyPhoneListPresenter(Context context, BaseView view,
            UserInfoModel userInfo, ProFarmerInteractor interactor) {
        return new ProApplyPhoneListPresenter().attach(context, view, userInfo, interactor);
    }

    @Provides
    public ProApplyEntryPresenter provideProApplyEntryPresenter(Context context, BaseView view,
            UserInfoModel userInfo, ProFarmerInteractor interactor) {
        return new ProApplyEntryPresenter().attach(context, view, userInfo, interactor);
    }

    @Provides
    public YoungFarmerApplyDetailNewPresenter provideYoungFarmerApplyDetailNewPresenter(Context context, BaseView view,
            UserInfoModel userInfo, ProFarmerInteractor interactor) {
        return new YoungFarmerApplyDetailNewPresenter().attach(context, view, userInfo, interactor);
    }
}
