/*
 * Builds a RegisterPresenter on demand for the dependency graph. Each get() pulls a Context,
 * BaseView, UserInfoModel and UserInteractor from the four stored providers and passes them to
 * UserModule.provideRegisterPresenter. The static create method and the constructor take the same
 * five references. proxyProvideRegisterPresenter calls the module method directly with ready
 * values, skipping both the providers and the null check.
 */
package com.normetix.business.user.injection;

import android.content.Context;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.business.user.presenter.RegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideRegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<UserInfoModel> userInfoProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public UserModule_ProvideRegisterPresenterFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<BaseView> viewProvider,
      Provider<UserInfoModel> userInfoProvider,
      Provider<UserInteractor> userInteractorProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException the first time get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public RegisterPresenter get() {  
    // The providers are asked in argument order on every call, so nothing is cached here. If the
    // module method returns null, checkNotNull throws a NullPointerException carrying the given
    // message instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideRegisterPresenter(contextProvider.get(), viewProvider.get(), userInfoProvider.get(), userInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterPresenter> create(
      UserModule module, 
      Provider<Context> contextProvider,
      Provider<BaseView> viewProvider,
      Provider<UserInfoModel> userInfoProvider,
      Provider<UserInteractor> userInteractorProvider) {  
    return new UserModule_ProvideRegisterPresenterFactory(module, contextProvider, viewProvider, userInfoProvider, userInteractorProvider);
  }

  /** Proxies {@link UserModule#provideRegisterPresenter(Context, BaseView, UserInfoModel, UserInteractor)}. */
  public static RegisterPresenter proxyProvideRegisterPresenter(UserModule instance, Context context, BaseView view, UserInfoModel userInfo, UserInteractor userInteractor) {
    return instance.provideRegisterPresenter(context, view, userInfo, userInteractor);
  }
}
