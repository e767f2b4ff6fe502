/*
 * Dagger members injector for NgOnlineHomeFragment. It holds one Provider per injected field, and
 * injectMembers pulls a value from each and assigns it straight to the fragment's fields. Each
 * provider is queried on every injection, so whether instances are shared depends on how those
 * providers are scoped.
 */
package com.normetix.business.maintab;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.community.presenter.HotInfomationMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NgOnlineHomeFragment_MembersInjector implements MembersInjector<NgOnlineHomeFragment> {
  private final Provider<UserInfoModel> userInfoModelProvider;

  private final Provider<HotInfomationMainPresenter> hotInfomationMainPresenterProvider;

  public NgOnlineHomeFragment_MembersInjector(Provider<UserInfoModel> userInfoModelProvider,
      Provider<HotInfomationMainPresenter> hotInfomationMainPresenterProvider) {
    this.userInfoModelProvider = userInfoModelProvider;
    this.hotInfomationMainPresenterProvider = hotInfomationMainPresenterProvider;
  }

  /**
   * Static factory doing the same as the constructor, with the provider order unchanged.
   */
  public static MembersInjector<NgOnlineHomeFragment> create(
      Provider<UserInfoModel> userInfoModelProvider,
      Provider<HotInfomationMainPresenter> hotInfomationMainPresenterProvider) {
    return new NgOnlineHomeFragment_MembersInjector(userInfoModelProvider, hotInfomationMainPresenterProvider);
  }

  @Override
  public void injectMembers(NgOnlineHomeFragment instance) {
    // A null fragment fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfoModel = userInfoModelProvider.get();
    instance.hotInfomationMainPresenter = hotInfomationMainPresenterProvider.get();
  }
}
