/*
 * Builds the community objects from the network layer up. Retrofit yields the two service
 * interfaces, and the community service feeds a CommunityInteractor. Each presenter is created
 * blank and then attached to the context, view, user info and interactor. No method is scoped, so
 * every request from a component runs the method again and returns a new object.
 */
package com.normetix.business.community.injection;

import android.content.Context;

import com.normetix.api.service.CommunityService;
import com.normetix.api.service.NewsService;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.presenter.ArticleDetailPresenter;
import com.normetix.business.community.presenter.CommunityArticleListPresenter;
import com.normetix.business.community.presenter.CommunityMailBoxDetailPresenter;
import com.normetix.business.community.presenter.HotInfomationMainPresenter;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The community feature: its gateway services, interactor and presenters.
 */
@Module
public class CommunityModule {

    @Provides
    public CommunityService provideCommunityService(Retrofit retrofit) {
        // Retrofit generates an implementation of the interface from its annotations, so the
        // endpoints come from CommunityService itself.
        return retrofit.create(CommunityService.class);
    }

    @Provides
    public NewsService provideNewsService(Retrofit retrofit) {
        return retrofit.create(NewsService.class);
    }

    @Provides
    public CommunityInteractor provideCommunityInteractor(CommunityService communityService) {
        // The interactor's only state is the service passed in here.
        return new CommunityInteractor(communityService);
    }

    @Provides
    public CommunityMailBoxDetailPresenter providerCommunityMailBoxDetailPresenter(Context context, BaseView view,
            UserInfoModel userInfo, CommunityInteractor communityInteractor) {
        // attach returns the presenter it was called on, so the attached instance is the provided
        // value. The four presenter methods differ only in the class they create.
        return new CommunityMailBoxDetailPresenter().attach(context, view, userInfo, communityInteractor);
    }

    @Provides
    public HotInfomationMainPresenter provideHotInfomationMainPresenter(Context context, BaseView view,
            UserInfoModel userInfo, CommunityInteractor communityInteractor) {
        return new HotInfomationMainPresenter().attach(context, view, userInfo, communityInteractor);
    }

    @Provides
    public CommunityArticleListPresenter provideCommunityArticleListPresenter(Context context, BaseView view,
            UserInfoModel userInfo, CommunityInteractor communityInteractor) {
        return new CommunityArticleListPresenter().attach(context, view, userInfo, communityInteractor);
    }

    @Provides
    public ArticleDetailPresenter provideArticleDetailPresenter(Context context, BaseView view,
            UserInfoModel userInfo, CommunityInteractor communityInteractor) {
        return new ArticleDetailPresenter().attach(context, view, userInfo, communityInteractor);
    }
}
