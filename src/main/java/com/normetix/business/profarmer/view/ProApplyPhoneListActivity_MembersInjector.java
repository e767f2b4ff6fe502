/*
 * Fills the contacts activity's presenter and user fields from their providers, either both at
 * once through injectMembers or one at a time through the static inject methods.
 */
package com.normetix.business.profarmer.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.profarmer.presenter.ProApplyPhoneListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProApplyPhoneListActivity_MembersInjector implements MembersInjector<ProApplyPhoneListActivity> {
  private final Provider<ProApplyPhoneListPresenter> presenterProvider;

  private final Provider<UserInfoModel> userInfoModelProvider;

  /**
   * The providers are only stored here; nothing is fetched until an injection runs.
   */
  public ProApplyPhoneListActivity_MembersInjector(
      Provider<ProApplyPhoneListPresenter> presenterProvider, Provider<UserInfoModel> userInfoModelProvider) {
    this.presenterProvider = presenterProvider;
    this.userInfoModelProvider = userInfoModelProvider;
  }

  public static MembersInjector<ProApplyPhoneListActivity> create(
      Provider<ProApplyPhoneListPresenter> presenterProvider, Provider<UserInfoModel> userInfoModelProvider) {
    return new ProApplyPhoneListActivity_MembersInjector(presenterProvider, userInfoModelProvider);
  }

  @Override
  public void injectMembers(ProApplyPhoneListActivity instance) {
    // A null activity is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userInfoModel = userInfoModelProvider.get();
  }

  /**
   * Sets only the presenter from the given provider; unlike injectMembers, it does not check the
   * activity for null.
   */
  public static void injectPresenter(
      ProApplyPhoneListActivity instance, Provider<ProApplyPhoneListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same for the user field alone.
   */
  public static void injectUserInfoModel(
      ProApplyPhoneListActivity instance, Provider<UserInfoModel> userInfoModelProvider) {
    instance.userInfoModel = userInfoModelProvider.get();
  }
}
