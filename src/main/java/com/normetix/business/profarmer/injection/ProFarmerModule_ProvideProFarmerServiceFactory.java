/*
 * Produces ProFarmerService instances for Dagger: get() obtains a Retrofit from the provider, lets
 * ProFarmerModule build the service from it, and fails fast on null.
 */
package com.normetix.business.profarmer.injection;

import com.normetix.api.service.ProFarmerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProFarmerModule_ProvideProFarmerServiceFactory
    implements Factory<ProFarmerService> {
  /**
   * Module whose provideProFarmerService method does the construction; held for the factory's
   * whole lifetime.
   */
  private final ProFarmerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProFarmerModule_ProvideProFarmerServiceFactory(
      ProFarmerModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProFarmerService get() {
    // Order matters: the Retrofit is obtained before the module method runs, and the null check
    // applies to the module's return value.
    return Preconditions.checkNotNull(
        module.provideProFarmerService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, so the same assertion rules apply to both arguments.
   */
  public static Factory<ProFarmerService> create(
      ProFarmerModule module, Provider<Retrofit> retrofitProvider) {
    return new ProFarmerModule_ProvideProFarmerServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ProFarmerModule#provideProFarmerService(Retrofit)}. */
  public static ProFarmerService proxyProvideProFarmerService(
      ProFarmerModule instance, Retrofit retrofit) {
    // Skips the null check, so callers receive the module's result as is.
    return instance.provideProFarmerService(retrofit);
  }
}
