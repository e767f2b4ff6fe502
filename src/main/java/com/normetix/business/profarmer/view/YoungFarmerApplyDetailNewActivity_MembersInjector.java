package com.normetix.business.profarmer.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.profarmer.presenter.YoungFarmerApplyDetailNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter and the user straight into the activity's fields (Dagger's generated form).
 */
public final class YoungFarmerApplyDetailNewActivity_MembersInjector implements MembersInjector<YoungFarmerApplyDetailNewActivity> {
  private final Provider<YoungFarmerApplyDetailNewPresenter> presenterProvider;

  private final Provider<UserInfoModel> userInfoModelProvider;

  public YoungFarmerApplyDetailNewActivity_MembersInjector(
      Provider<YoungFarmerApplyDetailNewPresenter> presenterProvider,
      Provider<UserInfoModel> userInfoModelProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userInfoModelProvider != null;
    this.userInfoModelProvider = userInfoModelProvider;
  }

  public static MembersInjector<YoungFarmerApplyDetailNewActivity> create(
      Provider<YoungFarmerApplyDetailNewPresenter> presenterProvider,
      Provider<UserInfoModel> userInfoModelProvider) {
    return new YoungFarmerApplyDetailNewActivity_MembersInjector(presenterProvider, userInfoModelProvider);
  }

  @Override
  public void injectMembers(YoungFarmerApplyDetailNewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userInfoModel = userInfoModelProvider.get();
  }
}
