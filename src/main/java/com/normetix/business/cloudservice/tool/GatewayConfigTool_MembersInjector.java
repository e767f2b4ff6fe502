/*
 * Sets the presenter field of a GatewayConfigTool from a provider, in the form Dagger uses for
 * members injection. The field must be visible to this class, so it cannot be private.
 */
package com.normetix.business.cloudservice.tool;

import com.normetix.business.cloudservice.presenter.GatewayConfigToolPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GatewayConfigTool_MembersInjector implements MembersInjector<GatewayConfigTool> {
  private final Provider<GatewayConfigToolPresenter> presenterProvider;

  public GatewayConfigTool_MembersInjector(Provider<GatewayConfigToolPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GatewayConfigTool> create(Provider<GatewayConfigToolPresenter> presenterProvider) {
    return new GatewayConfigTool_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GatewayConfigTool instance) {
    // injectMembers rejects a null target with a clear message, while the static injectPresenter
    // below makes no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(GatewayConfigTool instance, Provider<GatewayConfigToolPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
