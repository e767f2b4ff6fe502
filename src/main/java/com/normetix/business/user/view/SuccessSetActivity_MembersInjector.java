/*
 * Sets SuccessSetActivity.loginPresenter from a Provider. create wraps the provider, and
 * injectMembers rejects a null activity before assigning. The static injectLoginPresenter does the
 * same assignment without the null check.
 */
package com.normetix.business.user.view;

import com.normetix.business.user.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessSetActivity_MembersInjector implements MembersInjector<SuccessSetActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public SuccessSetActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {  
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<SuccessSetActivity> create(Provider<LoginPresenter> loginPresenterProvider) {  
      return new SuccessSetActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(SuccessSetActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so the instance each activity receives is whatever the
    // provider returns at that moment.
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static void injectLoginPresenter(SuccessSetActivity instance, Provider<LoginPresenter> loginPresenterProvider) {  
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
