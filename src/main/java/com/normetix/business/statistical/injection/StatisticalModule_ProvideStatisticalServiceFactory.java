/*
 * Lets Dagger obtain a StatisticalService by calling StatisticalModule.provideStatisticalService
 * with a Retrofit from its provider; get() adds a null check, while the static proxy forwards a
 * caller-supplied Retrofit unchecked.
 */
package com.normetix.business.statistical.injection;

import com.normetix.api.service.StatisticalService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StatisticalModule_ProvideStatisticalServiceFactory
    implements Factory<StatisticalService> {
  /**
   * Holds the module whose provide method builds the service; it is never swapped after
   * construction.
   */
  private final StatisticalModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StatisticalModule_ProvideStatisticalServiceFactory(
      StatisticalModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StatisticalService get() {
    // Preconditions.checkNotNull returns the value unchanged when non-null and throws
    // NullPointerException with the given message otherwise.
    return Preconditions.checkNotNull(
        module.provideStatisticalService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatisticalService> create(
      StatisticalModule module, Provider<Retrofit> retrofitProvider) {
    // Static entry used in place of the constructor; it adds no checks of its own.
    return new StatisticalModule_ProvideStatisticalServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link StatisticalModule#provideStatisticalService(Retrofit)}. */
  public static StatisticalService proxyProvideStatisticalService(
      StatisticalModule instance, Retrofit retrofit) {
    return instance.provideStatisticalService(retrofit);
  }
}
