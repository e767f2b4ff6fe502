/*
 * Builds a CommunityMailBoxDetailPresenter for Dagger by taking a context, view, user info and
 * community interactor from their providers and passing them to the module's provider method. The
 * constructor keeps the module and the four providers. get() resolves every provider again on each
 * call and caches nothing. create() is a static wrapper around the constructor. The static proxy
 * calls the same module method with ready values and skips the providers and the null check.
 */
package com.normetix.business.community.injection;

import android.content.Context;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.presenter.CommunityMailBoxDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityModule_ProviderCommunityMailBoxDetailPresenterFactory
    implements Factory<CommunityMailBoxDetailPresenter> {
  private final CommunityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<UserInfoModel> userInfoProvider;

  private final Provider<CommunityInteractor> communityInteractorProvider;

  public CommunityModule_ProviderCommunityMailBoxDetailPresenterFactory(
      CommunityModule module,
      Provider<Context> contextProvider,
      Provider<BaseView> viewProvider,
      Provider<UserInfoModel> userInfoProvider,
      Provider<CommunityInteractor> communityInteractorProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert communityInteractorProvider != null;
    this.communityInteractorProvider = communityInteractorProvider;
  }

  @Override
  public CommunityMailBoxDetailPresenter get() {
    // A null from the module method is turned into a NullPointerException with this message, so
    // callers of get() never receive null.
    return
        Preconditions.checkNotNull(
            module.providerCommunityMailBoxDetailPresenter(
                contextProvider.get(),
                viewProvider.get(),
                userInfoProvider.get(),
                communityInteractorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommunityMailBoxDetailPresenter> create(
      CommunityModule module,
      Provider<Context> contextProvider,
      Provider<BaseView> viewProvider,
      Provider<UserInfoModel> userInfoProvider,
      Provider<CommunityInteractor> communityInteractorProvider) {
    return new CommunityModule_ProviderCommunityMailBoxDetailPresenterFactory(
        module, contextProvider, viewProvider, userInfoProvider, communityInteractorProvider);
  }

  /** Proxies {@link CommunityModule#providerCommunityMailBoxDetailPresenter(Context, BaseView, UserInfoModel, CommunityInteractor)}. */
  public static CommunityMailBoxDetailPresenter proxyProviderCommunityMailBoxDetailPresenter(
      CommunityModule instance,
      Context context,
      BaseView view,
      UserInfoModel userInfoModel,
      CommunityInteractor communityInteractor) {
    // Unlike get(), this path does not check for null, so a null from the module method is
    // returned as is.
    return instance.providerCommunityMailBoxDetailPresenter(
        context, view, userInfoModel, communityInteractor);
  }
}
