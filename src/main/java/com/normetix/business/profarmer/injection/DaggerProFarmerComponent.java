/*
 * Puts together the presenters of the pro farmer pages and injects them, along with the user info,
 * into those activities. The builder collects the app component, the base module and an optional
 * ProFarmerModule, defaulting the latter. The constructor chains providers: Retrofit from the app
 * component feeds the service factory, the service feeds the interactor, and the interactor,
 * context, view and user feed each presenter. No provider keeps an instance, so each get() walks
 * the chain again. Each inject method hands two providers to that activity's members injector.
 */
package com.normetix.business.profarmer.injection;

import android.content.Context;

import com.normetix.api.service.ProFarmerService;
import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.profarmer.interactor.ProFarmerInteractor;
import com.normetix.business.profarmer.presenter.ProApplyEntryPresenter;
import com.normetix.business.profarmer.presenter.YoungFarmerApplyDetailNewPresenter;
import com.normetix.business.profarmer.presenter.ProApplyPhoneListPresenter;
import com.normetix.business.profarmer.presenter.ProApplyTypeListPresenter;
import com.normetix.business.profarmer.view.ProApplyEntryActivity;
import com.normetix.business.profarmer.view.ProApplyEntryActivity_MembersInjector;
import com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewActivity;
import com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewActivity_MembersInjector;
import com.normetix.business.profarmer.view.ProApplyPhoneListActivity;
import com.normetix.business.profarmer.view.ProApplyPhoneListActivity_MembersInjector;
import com.normetix.business.profarmer.view.ProApplyStatementActivity;
import com.normetix.business.profarmer.view.ProApplyTypeListActivity;
import com.normetix.business.profarmer.view.ProApplyTypeListActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * ProFarmerComponent, written in the form Dagger gives it: providers over the modules and the app
 * component, the tree's factories and members injectors doing the work.
 */
public final class DaggerProFarmerComponent implements ProFarmerComponent {
    /**
     * Shared by all four presenter providers and all four injectors. Each get() asks the app
     * component again.
     */
    private final Provider<UserInfoModel> userInfoProvider;
    private final Provider<ProApplyTypeListPresenter> proApplyTypeListPresenterProvider;
    private final Provider<ProApplyPhoneListPresenter> proApplyPhoneListPresenterProvider;
    private final Provider<ProApplyEntryPresenter> proApplyEntryPresenterProvider;
    private final Provider<YoungFarmerApplyDetailNewPresenter> youngFarmerApplyDetailNewPresenterProvider;

    private DaggerProFarmerComponent(Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        final BaseModule baseModule = builder.baseModule;
        final ProFarmerModule proFarmerModule = builder.proFarmerModule;
        // Reads context and view from the module on every get(); nothing is cached.
        Provider<Context> contextProvider = baseModule::provideContext;
        Provider<BaseView> viewProvider = baseModule::provideView;
        // A null user info from the app component fails here with a NullPointerException carrying
        // this message, not later in a presenter.
        this.userInfoProvider = () -> Preconditions.checkNotNull(appComponent.getUserInfo(),
                "Cannot return null from a non-@Nullable component method");
        Provider<Retrofit> retrofitProvider = appComponent::getRetrofit;
        Provider<ProFarmerService> serviceProvider =
                ProFarmerModule_ProvideProFarmerServiceFactory.create(proFarmerModule, retrofitProvider);
        // Each get() builds its arguments afresh and calls the module method again, so two
        // presenters get separate module calls for their interactors.
        Provider<ProFarmerInteractor> interactorProvider =
                () -> proFarmerModule.provideProFarmerInteractor(serviceProvider.get());
        // The four presenter providers share one shape: context, view, user and interactor, passed
        // in that order to their module methods.
        this.proApplyTypeListPresenterProvider = () -> proFarmerModule.provideProApplyTypeListPresenter(
                contextProvider.get(), viewProvider.get(), userInfoProvider.get(), interactorProvider.get());
        this.proApplyPhoneListPresenterProvider = () -> proFarmerModule.provideProApplyPhoneListPresenter(
                contextProvider.get(), viewProvider.get(), userInfoProvider.get(), interactorProvider.get());
        this.proApplyEntryPresenterProvider = () -> proFarmerModule.provideProApplyEntryPresenter(
                contextProvider.get(), viewProvider.get(), userInfoProvider.get(), interactorProvider.get());
        this.youngFarmerApplyDetailNewPresenterProvider = () -> proFarmerModule.provideYoungFarmerApplyDetailNewPresenter(
                contextProvider.get(), viewProvider.get(), userInfoProvider.get(), interactorProvider.get());
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Does nothing: the statement page has nothing to inject.
     */
    @Override
    public void inject(ProApplyStatementActivity activity) {
        // the statement page has no @Inject members
    }

    @Override
    public void inject(ProApplyTypeListActivity activity) {
        // The user provider comes first here. The other three injectors take the presenter first,
        // following each create's parameter order.
        ProApplyTypeListActivity_MembersInjector.create(userInfoProvider, proApplyTypeListPresenterProvider)
                .injectMembers(activity);
    }

    @Override
    public void inject(ProApplyPhoneListActivity activity) {
        ProApplyPhoneListActivity_MembersInjector.create(proApplyPhoneListPresenterProvider, userInfoProvider)
                .injectMembers(activity);
    }

    @Override
    public void inject(ProApplyEntryActivity activity) {
        ProApplyEntryActivity_MembersInjector.create(proApplyEntryPresenterProvider, userInfoProvider)
                .injectMembers(activity);
    }

    @Override
    public void inject(YoungFarmerApplyDetailNewActivity activity) {
        YoungFarmerApplyDetailNewActivity_MembersInjector.create(youngFarmerApplyDetailNewPresenterProvider, userInfoProvider)
                .injectMembers(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private BaseModule baseModule;
        private ProFarmerModule proFarmerModule;

        private Builder() {
        }

        /**
         * baseModule is checked before the module default and appComponent after it. Both are
         * required: a missing one throws a NullPointerException naming the class, while a missing
         * ProFarmerModule is replaced by a new one.
         */
        public ProFarmerComponent build() {
            Preconditions.checkNotNull(baseModule, BaseModule.class.getCanonicalName() + " must be set");
            if (proFarmerModule == null) {
                proFarmerModule = new ProFarmerModule();
            }
            Preconditions.checkNotNull(appComponent, AppComponent.class.getCanonicalName() + " must be set");
            return new DaggerProFarmerComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Each setter rejects null at once, so build's checks only catch a setter that was
            // never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder baseModule(BaseModule baseModule) {
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder proFarmerModule(ProFarmerModule proFarmerModule) {
            this.proFarmerModule = Preconditions.checkNotNull(proFarmerModule);
            return this;
        }
    }
}
