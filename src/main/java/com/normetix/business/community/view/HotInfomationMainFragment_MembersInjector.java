/*
 * Fills the userInfoModel and presenter fields of a HotInfomationMainFragment from two providers.
 * injectMembers rejects a null fragment, then sets userInfoModel before presenter, drawing one
 * value from each provider per call. The two static methods each set one field from the given
 * provider and skip the null check.
 */
package com.normetix.business.community.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.community.presenter.HotInfomationMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotInfomationMainFragment_MembersInjector
    implements MembersInjector<HotInfomationMainFragment> {
  private final Provider<UserInfoModel> userInfoModelProvider;

  private final Provider<HotInfomationMainPresenter> presenterProvider;

  public HotInfomationMainFragment_MembersInjector(
      Provider<UserInfoModel> userInfoModelProvider,
      Provider<HotInfomationMainPresenter> presenterProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider is kept and fails on the
    // first injection.
    assert userInfoModelProvider != null;
    this.userInfoModelProvider = userInfoModelProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotInfomationMainFragment> create(
      Provider<UserInfoModel> userInfoModelProvider,
      Provider<HotInfomationMainPresenter> presenterProvider) {
    return new HotInfomationMainFragment_MembersInjector(userInfoModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HotInfomationMainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are plain assignments, so injecting twice replaces both fields with fresh provider
    // values.
    instance.userInfoModel = userInfoModelProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserInfoModel(
      HotInfomationMainFragment instance, Provider<UserInfoModel> userInfoModelProvider) {
    instance.userInfoModel = userInfoModelProvider.get();
  }

  public static void injectPresenter(
      HotInfomationMainFragment instance, Provider<HotInfomationMainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
