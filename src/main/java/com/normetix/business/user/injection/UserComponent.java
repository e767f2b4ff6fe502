/*
 * Declares the account screens Dagger injects, built over the app component for Retrofit and user
 * info plus BaseModule and UserModule for the presenters' other parts.
 */
package com.normetix.business.user.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.user.view.ForgetPasswordResetActivity;
import com.normetix.business.user.view.SuccessSetActivity;
import com.normetix.business.user.view.UserRegisterActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {BaseModule.class, UserModule.class})
public interface UserComponent {
    void inject(UserRegisterActivity activity);

    void inject(ForgetPasswordResetActivity activity);

    void inject(SuccessSetActivity activity);
}
