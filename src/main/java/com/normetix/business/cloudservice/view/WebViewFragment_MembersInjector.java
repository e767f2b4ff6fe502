/*
 * Gives a WebViewFragment its present field. A component makes this object through create with the
 * provider it holds, then calls injectMembers once the fragment exists. Each call takes one new
 * get() from that provider.
 */
package com.normetix.business.cloudservice.view;

import com.normetix.business.cloudservice.presenter.WebViewPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes present straight into the fragment's field (Dagger's generated form).
 */
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<WebViewPresent> presentProvider;

  public WebViewFragment_MembersInjector(Provider<WebViewPresent> presentProvider) {
    // This check only runs when the JVM has assertions enabled.
    assert presentProvider != null;
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<WebViewFragment> create(Provider<WebViewPresent> presentProvider) {
    return new WebViewFragment_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // A null fragment fails here with a clear message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }
}
