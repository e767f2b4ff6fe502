/*
 * Implements UserComponent in Dagger's generated shape: the Builder collects the app component and
 * the two modules, and the constructor wires lazy providers over them. Each inject call wraps
 * those providers in the activity's members injector, which asks them for values; no provider here
 * caches. The register and login presenters are built from the same context, view, user info and
 * interactor chain, the interactor made anew from a new UserService on each get.
 */
package com.normetix.business.user.injection;

import android.content.Context;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.business.user.presenter.LoginPresenter;
import com.normetix.business.user.presenter.RegisterPresenter;
import com.normetix.business.user.view.ForgetPasswordResetActivity;
import com.normetix.business.user.view.ForgetPasswordResetActivity_MembersInjector;
import com.normetix.business.user.view.SuccessSetActivity;
import com.normetix.business.user.view.SuccessSetActivity_MembersInjector;
import com.normetix.business.user.view.UserRegisterActivity;
import com.normetix.business.user.view.UserRegisterActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * UserComponent, written in the form Dagger gives it: providers over the modules and the app
 * component, the tree's factories and members injectors doing the work.
 */
public final class DaggerUserComponent implements UserComponent {
    private final Provider<RegisterPresenter> registerPresenterProvider;
    private final Provider<UserInfoModel> userInfoProvider;
    private final Provider<LoginPresenter> loginPresenterProvider;

    private DaggerUserComponent(Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        final BaseModule baseModule = builder.baseModule;
        final UserModule userModule = builder.userModule;
        Provider<Context> contextProvider = baseModule::provideContext;
        Provider<BaseView> viewProvider = baseModule::provideView;
        // The user info comes from the app component on each get; a null result throws rather than
        // being injected.
        this.userInfoProvider = () -> Preconditions.checkNotNull(appComponent.getUserInfo(),
                "Cannot return null from a non-@Nullable component method");
        Provider<Retrofit> retrofitProvider = appComponent::getRetrofit;
        // Each get builds a new UserService and a new interactor around it; nothing here caches
        // them.
        Provider<UserInteractor> userInteractorProvider = () -> userModule.provideUserInteractor(
                userModule.provideUserService(retrofitProvider.get()));
        // The register presenter goes through the generated factory while the login presenter
        // below calls the module directly; both take the same four providers.
        this.registerPresenterProvider = UserModule_ProvideRegisterPresenterFactory.create(
                userModule, contextProvider, viewProvider, userInfoProvider, userInteractorProvider);
        this.loginPresenterProvider = () -> userModule.provideLoginPresenter(
                contextProvider.get(), viewProvider.get(), userInfoProvider.get(), userInteractorProvider.get());
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(UserRegisterActivity activity) {
        // UserRegisterActivity receives a register presenter and the user info; the other two
        // activities receive one presenter each.
        UserRegisterActivity_MembersInjector.create(registerPresenterProvider, userInfoProvider).injectMembers(activity);
    }

    @Override
    public void inject(ForgetPasswordResetActivity activity) {
        ForgetPasswordResetActivity_MembersInjector.create(registerPresenterProvider).injectMembers(activity);
    }

    @Override
    public void inject(SuccessSetActivity activity) {
        SuccessSetActivity_MembersInjector.create(loginPresenterProvider).injectMembers(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private BaseModule baseModule;
        private UserModule userModule;

        private Builder() {
        }

        public UserComponent build() {
            // baseModule and appComponent must be set before build, else a NullPointerException
            // names the missing one; userModule falls back to a new UserModule.
            Preconditions.checkNotNull(baseModule, BaseModule.class.getCanonicalName() + " must be set");
            if (userModule == null) {
                userModule = new UserModule();
            }
            Preconditions.checkNotNull(appComponent, AppComponent.class.getCanonicalName() + " must be set");
            return new DaggerUserComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Each setter rejects null at once, so build never sees a null passed in explicitly.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder baseModule(BaseModule baseModule) {
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }
    }
}
