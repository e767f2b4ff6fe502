/*
 * Fills the entry activity's two injected fields from their providers each time injectMembers is
 * called; create() and the constructor only store the providers.
 */
package com.normetix.business.profarmer.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.profarmer.presenter.ProApplyEntryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter and the user straight into the activity's fields (Dagger's generated form).
 */
public final class ProApplyEntryActivity_MembersInjector implements MembersInjector<ProApplyEntryActivity> {
  private final Provider<ProApplyEntryPresenter> proApplyEntryPresenterProvider;

  private final Provider<UserInfoModel> userInfoModelProvider;

  public ProApplyEntryActivity_MembersInjector(
      Provider<ProApplyEntryPresenter> proApplyEntryPresenterProvider,
      Provider<UserInfoModel> userInfoModelProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert proApplyEntryPresenterProvider != null;
    this.proApplyEntryPresenterProvider = proApplyEntryPresenterProvider;
    assert userInfoModelProvider != null;
    this.userInfoModelProvider = userInfoModelProvider;
  }

  public static MembersInjector<ProApplyEntryActivity> create(
      Provider<ProApplyEntryPresenter> proApplyEntryPresenterProvider,
      Provider<UserInfoModel> userInfoModelProvider) {
    return new ProApplyEntryActivity_MembersInjector(proApplyEntryPresenterProvider, userInfoModelProvider);
  }

  @Override
  public void injectMembers(ProApplyEntryActivity instance) {
    // A null activity is refused with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again; their bindings, not this class, decide whether the
    // value is a shared instance or a new one.
    instance.proApplyEntryPresenter = proApplyEntryPresenterProvider.get();
    instance.userInfoModel = userInfoModelProvider.get();
  }
}
