/*
 * Gives a hot-posts fragment the list presenter its parent class holds. Each injectMembers call
 * hands the provider to the parent's injector, which does the assigning, so the fragment has its
 * presenter before it loads a page.
 */
package com.normetix.business.community.view;

import com.normetix.business.community.presenter.CommunityArticleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the presenter the fragment inherits from CommunityArticleListFragment.
 */
public final class HotInfomationFragment_MembersInjector implements MembersInjector<HotInfomationFragment> {
  private final Provider<CommunityArticleListPresenter> presenterProvider;

  /**
   * The assert only runs when JVM assertions are enabled; without them a null provider is stored
   * as is.
   */
  public HotInfomationFragment_MembersInjector(Provider<CommunityArticleListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotInfomationFragment> create(Provider<CommunityArticleListPresenter> presenterProvider) {
    return new HotInfomationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HotInfomationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // the field is CommunityArticleListFragment's
    CommunityArticleListFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
