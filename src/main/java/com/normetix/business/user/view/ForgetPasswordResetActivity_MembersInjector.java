/*
 * Sets the presenter field of a ForgetPasswordResetActivity, making one provider call per
 * injection. injectMembers rejects a null activity with a NullPointerException. The static
 * injectForgetPasswordPresenter does the same assignment using a caller-given provider, without
 * the null check.
 */
package com.normetix.business.user.view;

import com.normetix.business.user.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordResetActivity_MembersInjector implements MembersInjector<ForgetPasswordResetActivity> {
  private final Provider<RegisterPresenter> forgetPasswordPresenterProvider;

  public ForgetPasswordResetActivity_MembersInjector(
      Provider<RegisterPresenter> forgetPasswordPresenterProvider) {  
    // This assert is checked only when assertions are enabled. Every later injection calls get()
    // on the stored provider.
    assert forgetPasswordPresenterProvider != null;
    this.forgetPasswordPresenterProvider = forgetPasswordPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordResetActivity> create(Provider<RegisterPresenter> forgetPasswordPresenterProvider) {  
    return new ForgetPasswordResetActivity_MembersInjector(forgetPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordResetActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity's field has package access, so this class can assign it directly because both
    // share a package.
    instance.forgetPasswordPresenter = forgetPasswordPresenterProvider.get();
  }

  public static void injectForgetPasswordPresenter(ForgetPasswordResetActivity instance, Provider<RegisterPresenter> forgetPasswordPresenterProvider) {  
    instance.forgetPasswordPresenter = forgetPasswordPresenterProvider.get();
  }

}
