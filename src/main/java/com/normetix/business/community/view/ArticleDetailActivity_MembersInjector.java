/*
 * Fills the presenter and userInfo fields of an ArticleDetailActivity from two providers,
 * presenter first. injectMembers takes one value from each provider per call and throws for a null
 * activity. The static single-field methods have no such check, so a null instance there fails on
 * the field write.
 */
package com.normetix.business.community.view;

import com.normetix.base.model.UserInfoModel;
import com.normetix.business.community.presenter.ArticleDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailActivity_MembersInjector
    implements MembersInjector<ArticleDetailActivity> {
  private final Provider<ArticleDetailPresenter> presenterProvider;

  private final Provider<UserInfoModel> userInfoProvider;

  public ArticleDetailActivity_MembersInjector(
      Provider<ArticleDetailPresenter> presenterProvider, Provider<UserInfoModel> userInfoProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<ArticleDetailActivity> create(
      Provider<ArticleDetailPresenter> presenterProvider,
      Provider<UserInfoModel> userInfoProvider) {
    return new ArticleDetailActivity_MembersInjector(presenterProvider, userInfoProvider);
  }

  @Override
  public void injectMembers(ArticleDetailActivity instance) {
    // Checked up front so the error names the cause before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectPresenter(
      ArticleDetailActivity instance, Provider<ArticleDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only userInfo, so presenter keeps whatever value it already had.
   */
  public static void injectUserInfo(
      ArticleDetailActivity instance, Provider<UserInfoModel> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
