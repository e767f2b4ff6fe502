/*
 * Implements CommunityComponent in Dagger's generated shape. The Builder collects the app
 * component and the two modules, and the constructor wires providers from them once. Each inject
 * call wraps the matching providers in that screen's members injector and runs it. None of the
 * providers built here caches, so every get() goes back to the module or the app component.
 */
package com.normetix.business.community.injection;

import android.content.Context;

import com.normetix.api.service.CommunityService;
import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.presenter.ArticleDetailPresenter;
import com.normetix.business.community.presenter.CommunityArticleListPresenter;
import com.normetix.business.community.presenter.CommunityMailBoxDetailPresenter;
import com.normetix.business.community.presenter.HotInfomationMainPresenter;
import com.normetix.business.community.view.ArticleDetailActivity;
import com.normetix.business.community.view.ArticleDetailActivity_MembersInjector;
import com.normetix.business.community.view.CommunityMailBoxDetailActivity;
import com.normetix.business.community.view.CommunityMailBoxDetailActivity_MembersInjector;
import com.normetix.business.community.view.CommunityArticleListFragment;
import com.normetix.business.community.view.CommunityArticleListFragment_MembersInjector;
import com.normetix.business.community.view.HotInfomationFragment;
import com.normetix.business.community.view.HotInfomationFragment_MembersInjector;
import com.normetix.business.community.view.HotInfomationMainFragment;
import com.normetix.business.community.view.HotInfomationMainFragment_MembersInjector;
import com.normetix.business.maintab.NgOnlineHomeFragment;
import com.normetix.business.maintab.NgOnlineHomeFragment_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * CommunityComponent, written in the form Dagger gives it: providers over the modules and the app
 * component, the tree's factories and members injectors doing the work.
 */
public final class DaggerCommunityComponent implements CommunityComponent {
    /**
     * These are kept as fields because the inject methods need them after construction; the other
     * providers live only inside the constructor's lambdas.
     */
    private final Provider<CommunityMailBoxDetailPresenter> mailBoxDetailPresenterProvider;
    private final Provider<UserInfoModel> userInfoProvider;
    private final Provider<HotInfomationMainPresenter> hotInfomationMainPresenterProvider;
    private final Provider<CommunityArticleListPresenter> articleListPresenterProvider;
    private final Provider<ArticleDetailPresenter> articleDetailPresenterProvider;

    /**
     * Runs only from build, after build has checked the builder, so appComponent and baseModule
     * are non-null here and communityModule is either set or defaulted.
     */
    private DaggerCommunityComponent(Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        final BaseModule baseModule = builder.baseModule;
        final CommunityModule communityModule = builder.communityModule;
        // Method references defer the calls: the base module is asked for its context and view
        // only when a presenter is being built.
        Provider<Context> contextProvider = baseModule::provideContext;
        Provider<BaseView> viewProvider = baseModule::provideView;
        // If the app component returns null user info, this fails with Dagger's message at the
        // moment a presenter or screen asks for it, not at build time.
        Provider<UserInfoModel> userInfoProvider = () -> Preconditions.checkNotNull(appComponent.getUserInfo(),
                "Cannot return null from a non-@Nullable component method");
        Provider<Retrofit> retrofitProvider = appComponent::getRetrofit;
        Provider<CommunityService> communityServiceProvider =
                CommunityModule_ProvideCommunityServiceFactory.create(communityModule, retrofitProvider);
        // Each get() builds a new interactor around a service from communityServiceProvider. Every
        // presenter made through the lambdas below therefore gets its own interactor.
        Provider<CommunityInteractor> interactorProvider =
                () -> communityModule.provideCommunityInteractor(communityServiceProvider.get());
        this.mailBoxDetailPresenterProvider = CommunityModule_ProviderCommunityMailBoxDetailPresenterFactory.create(
                communityModule, contextProvider, viewProvider, userInfoProvider, interactorProvider);
        // Screens that take the user info directly receive this same provider, which also feeds
        // the presenters.
        this.userInfoProvider = userInfoProvider;
        // These lambdas check the module's result, so a provide method that returned null would
        // throw at injection instead of leaving a null field.
        this.hotInfomationMainPresenterProvider = () -> Preconditions.checkNotNull(
                communityModule.provideHotInfomationMainPresenter(contextProvider.get(), viewProvider.get(),
                        userInfoProvider.get(), interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
        this.articleListPresenterProvider = () -> Preconditions.checkNotNull(
                communityModule.provideCommunityArticleListPresenter(contextProvider.get(), viewProvider.get(),
                        userInfoProvider.get(), interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
        this.articleDetailPresenterProvider = () -> Preconditions.checkNotNull(
                communityModule.provideArticleDetailPresenter(contextProvider.get(), viewProvider.get(),
                        userInfoProvider.get(), interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CommunityMailBoxDetailActivity activity) {
        CommunityMailBoxDetailActivity_MembersInjector.create(mailBoxDetailPresenterProvider).injectMembers(activity);
    }

    @Override
    public void inject(HotInfomationMainFragment fragment) {
        // A new members injector is made on each call and holds only providers, so nothing carries
        // over from one screen to the next.
        HotInfomationMainFragment_MembersInjector.create(userInfoProvider, hotInfomationMainPresenterProvider)
                .injectMembers(fragment);
    }

    @Override
    public void inject(HotInfomationFragment fragment) {
        // HotInfomationFragment and CommunityArticleListFragment draw from the same article list
        // provider; each get() runs the module method, so each screen gets its own presenter.
        HotInfomationFragment_MembersInjector.create(articleListPresenterProvider).injectMembers(fragment);
    }

    @Override
    public void inject(CommunityArticleListFragment fragment) {
        CommunityArticleListFragment_MembersInjector.create(articleListPresenterProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ArticleDetailActivity activity) {
        // The detail screen receives both its presenter and the user info provider itself.
        ArticleDetailActivity_MembersInjector.create(articleDetailPresenterProvider, userInfoProvider).injectMembers(activity);
    }

    @Override
    public void inject(NgOnlineHomeFragment fragment) {
        NgOnlineHomeFragment_MembersInjector.create(userInfoProvider, hotInfomationMainPresenterProvider)
                .injectMembers(fragment);
    }

    /**
     * Instances come only from builder(); the setters may be called in any order before build.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private BaseModule baseModule;
        private CommunityModule communityModule;

        private Builder() {
        }

        /**
         * The order of checks matters. If baseModule is never set, build fails naming BaseModule
         * even when the app component is also missing. A missing communityModule is simply
         * replaced with a new one.
         */
        public CommunityComponent build() {
            Preconditions.checkNotNull(baseModule, BaseModule.class.getCanonicalName() + " must be set");
            if (communityModule == null) {
                communityModule = new CommunityModule();
            }
            Preconditions.checkNotNull(appComponent, AppComponent.class.getCanonicalName() + " must be set");
            return new DaggerCommunityComponent(this);
        }

        /**
         * Each setter rejects null at once. A part passed as null therefore fails here, while a
         * part never passed fails in build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder baseModule(BaseModule baseModule) {
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder communityModule(CommunityModule communityModule) {
            this.communityModule = Preconditions.checkNotNull(communityModule);
            return this;
        }
    }
}
