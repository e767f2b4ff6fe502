/*
 * Puts a presenter from the provider into a fragment's presenter field. injectMembers does this
 * for an instance and injectPresenter does the same statically; each call takes exactly one get().
 */
package com.normetix.business.community.view;

import com.normetix.business.community.presenter.CommunityArticleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns presenter directly on the fragment, so the field must remain non-private and non-final.
 */
public final class CommunityArticleListFragment_MembersInjector implements MembersInjector<CommunityArticleListFragment> {
  private final Provider<CommunityArticleListPresenter> presenterProvider;

  public CommunityArticleListFragment_MembersInjector(Provider<CommunityArticleListPresenter> presenterProvider) {
    // This check runs only when the runtime has assertions turned on; otherwise a null provider
    // fails later, at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunityArticleListFragment> create(Provider<CommunityArticleListPresenter> presenterProvider) {
    return new CommunityArticleListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommunityArticleListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CommunityArticleListFragment instance, Provider<CommunityArticleListPresenter> presenterProvider) {
    // Unlike injectMembers, this method does not check the instance for null, so a null instance
    // fails on the assignment.
    instance.presenter = presenterProvider.get();
  }
}
