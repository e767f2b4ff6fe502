/*
 * Supplies a LocationService to Dagger by taking a Retrofit from its provider and passing it to
 * LocationModule.provideLocationService, then rejecting a null result; create builds the factory,
 * and the static proxy reaches the same module method without that check.
 */
package com.normetix.business.location.injection;

import com.normetix.api.service.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LocationModule_ProvideLocationServiceFactory
    implements Factory<LocationService> {
  private final LocationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LocationModule_ProvideLocationServiceFactory(
      LocationModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and the failure surfaces on the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationService get() {
    // Each call fetches a Retrofit and invokes the module again, so this class keeps no instance;
    // a null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationService> create(
      LocationModule module, Provider<Retrofit> retrofitProvider) {
    return new LocationModule_ProvideLocationServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link LocationModule#provideLocationService(Retrofit)}. */
  public static LocationService proxyProvideLocationService(
      LocationModule instance, Retrofit retrofit) {
    return instance.provideLocationService(retrofit);
  }
}
