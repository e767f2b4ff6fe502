/*
 * Fills ClassDetailActivity's two @Inject fields, presenter and userInfoModel, from their
 * providers. Dagger passes an activity to injectMembers, which sets both fields, while the two
 * static helpers each set a single field from a caller-supplied provider.
 */
package com.normetix.business.trainclass.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.trainclass.presenter.ClassDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassDetailActivity_MembersInjector
    implements MembersInjector<ClassDetailActivity> {
  private final Provider<ClassDetailPresenter> presenterProvider;

  private final Provider<UserInfoModel> userInfoModelProvider;

  public ClassDetailActivity_MembersInjector(
      Provider<ClassDetailPresenter> presenterProvider,
      Provider<UserInfoModel> userInfoModelProvider) {
    // These asserts run only with assertions enabled, so they are not a dependable guard in normal
    // runs.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userInfoModelProvider != null;
    this.userInfoModelProvider = userInfoModelProvider;
  }

  public static MembersInjector<ClassDetailActivity> create(
      Provider<ClassDetailPresenter> presenterProvider,
      Provider<UserInfoModel> userInfoModelProvider) {
    return new ClassDetailActivity_MembersInjector(presenterProvider, userInfoModelProvider);
  }

  @Override
  public void injectMembers(ClassDetailActivity instance) {
    // A null instance is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked afresh on each injection, so whether activities share a presenter or
    // user model depends on how those providers are scoped.
    instance.presenter = presenterProvider.get();
    instance.userInfoModel = userInfoModelProvider.get();
  }

  /**
   * Writes only presenter and does no null check, so a null instance fails with a plain
   * NullPointerException on the field write.
   */
  public static void injectPresenter(
      ClassDetailActivity instance, Provider<ClassDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserInfoModel(
      ClassDetailActivity instance, Provider<UserInfoModel> userInfoModelProvider) {
    instance.userInfoModel = userInfoModelProvider.get();
  }
}
