/*
 * Fills the type list activity's user and presenter fields from their providers. injectMembers
 * sets both, user first, and each of the two static methods sets one field for a caller that
 * already holds the activity.
 */
package com.normetix.business.profarmer.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.profarmer.presenter.ProApplyTypeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProApplyTypeListActivity_MembersInjector implements MembersInjector<ProApplyTypeListActivity> {
  private final Provider<UserInfoModel> userInfoModelProvider;

  private final Provider<ProApplyTypeListPresenter> proApplyTypeListPresenterProvider;

  /**
   * Providers are taken user first, then presenter, as in create(), and are stored without being
   * called.
   */
  public ProApplyTypeListActivity_MembersInjector(
      Provider<UserInfoModel> userInfoModelProvider,
      Provider<ProApplyTypeListPresenter> proApplyTypeListPresenterProvider) {
    this.userInfoModelProvider = userInfoModelProvider;
    this.proApplyTypeListPresenterProvider = proApplyTypeListPresenterProvider;
  }

  public static MembersInjector<ProApplyTypeListActivity> create(
      Provider<UserInfoModel> userInfoModelProvider,
      Provider<ProApplyTypeListPresenter> proApplyTypeListPresenterProvider) {
    return new ProApplyTypeListActivity_MembersInjector(userInfoModelProvider, proApplyTypeListPresenterProvider);
  }

  @Override
  public void injectMembers(ProApplyTypeListActivity instance) {
    // A null activity is refused with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfoModel = userInfoModelProvider.get();
    instance.proApplyTypeListPresenter = proApplyTypeListPresenterProvider.get();
  }

  /**
   * Each static method calls its provider once and writes one field, with no null check on the
   * activity.
   */
  public static void injectUserInfoModel(
      ProApplyTypeListActivity instance, Provider<UserInfoModel> userInfoModelProvider) {
    instance.userInfoModel = userInfoModelProvider.get();
  }

  public static void injectProApplyTypeListPresenter(
      ProApplyTypeListActivity instance, Provider<ProApplyTypeListPresenter> proApplyTypeListPresenterProvider) {
    instance.proApplyTypeListPresenter = proApplyTypeListPresenterProvider.get();
  }
}
