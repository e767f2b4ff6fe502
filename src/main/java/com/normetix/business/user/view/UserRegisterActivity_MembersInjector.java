/*
 * Sets the activity's two @Inject fields from a provider for each dependency, through
 * injectMembers or the per-field static methods.
 */
package com.normetix.business.user.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.user.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRegisterActivity_MembersInjector implements MembersInjector<UserRegisterActivity> {
  private final Provider<RegisterPresenter> registerPresenterProvider;

  private final Provider<UserInfoModel> globalUserInfoProvider;

  public UserRegisterActivity_MembersInjector(
      Provider<RegisterPresenter> registerPresenterProvider,
      Provider<UserInfoModel> globalUserInfoProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later on get().
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
    assert globalUserInfoProvider != null;
    this.globalUserInfoProvider = globalUserInfoProvider;
  }

  public static MembersInjector<UserRegisterActivity> create(
      Provider<RegisterPresenter> registerPresenterProvider,
      Provider<UserInfoModel> globalUserInfoProvider) {
    return new UserRegisterActivity_MembersInjector(
        registerPresenterProvider, globalUserInfoProvider);
  }

  @Override
  public void injectMembers(UserRegisterActivity instance) {
    // Rejects a null activity up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether the activity gets a shared or a fresh object
    // depends on how each provider is bound.
    instance.registerPresenter = registerPresenterProvider.get();
    instance.globalUserInfo = globalUserInfoProvider.get();
  }

  /**
   * Sets just this one field and does not check the instance for null.
   */
  public static void injectRegisterPresenter(
      UserRegisterActivity instance, Provider<RegisterPresenter> registerPresenterProvider) {
    instance.registerPresenter = registerPresenterProvider.get();
  }

  public static void injectGlobalUserInfo(
      UserRegisterActivity instance, Provider<UserInfoModel> globalUserInfoProvider) {
    instance.globalUserInfo = globalUserInfoProvider.get();
  }
}
