/*
 * Fills the two injectable fields of NewNgTopicActivity, userInfoModel and presenter, from Dagger
 * Providers held since construction. injectMembers sets both at once, while the static inject
 * methods each set one field from a provider passed in by the caller.
 */
package com.normetix.business.news.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.news.presenter.NewNgTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewNgTopicActivity_MembersInjector implements MembersInjector<NewNgTopicActivity> {
  private final Provider<UserInfoModel> userInfoModelProvider;

  private final Provider<NewNgTopicPresenter> presenterProvider;

  public NewNgTopicActivity_MembersInjector(
      Provider<UserInfoModel> userInfoModelProvider,
      Provider<NewNgTopicPresenter> presenterProvider) {
    this.userInfoModelProvider = userInfoModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewNgTopicActivity> create(
      Provider<UserInfoModel> userInfoModelProvider,
      Provider<NewNgTopicPresenter> presenterProvider) {
    return new NewNgTopicActivity_MembersInjector(userInfoModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewNgTopicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfoModel = userInfoModelProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Writes only userInfoModel and leaves the presenter field as it was; injectPresenter below is
   * the mirror case.
   */
  public static void injectUserInfoModel(NewNgTopicActivity instance,
      Provider<UserInfoModel> userInfoModelProvider) {
    instance.userInfoModel = userInfoModelProvider.get();
  }

  public static void injectPresenter(NewNgTopicActivity instance,
      Provider<NewNgTopicPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
