/*
 * Supplies a CommunityService by taking a Retrofit from the provider on each get call and handing
 * it to CommunityModule.provideCommunityService, rejecting a null result with an exception. The
 * static proxy calls the module directly with a caller's Retrofit and skips that null check.
 */
package com.normetix.business.community.injection;

import com.normetix.api.service.CommunityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommunityModule_ProvideCommunityServiceFactory implements Factory<CommunityService> {
  private final CommunityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommunityModule_ProvideCommunityServiceFactory(
      CommunityModule module, Provider<Retrofit> retrofitProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null argument is stored
    // and fails later in get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityService get() {
    return Preconditions.checkNotNull(
        module.provideCommunityService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommunityService> create(
      CommunityModule module, Provider<Retrofit> retrofitProvider) {
    return new CommunityModule_ProvideCommunityServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link CommunityModule#provideCommunityService(Retrofit)}. */
  public static CommunityService proxyProvideCommunityService(
      CommunityModule instance, Retrofit retrofit) {
    return instance.provideCommunityService(retrofit);
  }
}
