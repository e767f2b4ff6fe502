/*
 * Exposes TrainClassModule.provideTrainClassService to Dagger as a Factory: every get() asks the
 * Retrofit provider for an instance, passes it to the module, and rejects null with a
 * NullPointerException.
 */
package com.normetix.business.trainclass.injection;

import com.normetix.api.service.TrainClassService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrainClassModule_ProvideTrainClassServiceFactory
    implements Factory<TrainClassService> {
  private final TrainClassModule module;

  /**
   * Queried lazily, at get() time, so creating the factory does not require a Retrofit to exist
   * yet.
   */
  private final Provider<Retrofit> retrofitProvider;

  public TrainClassModule_ProvideTrainClassServiceFactory(
      TrainClassModule module, Provider<Retrofit> retrofitProvider) {
    // Guarded by assert only, so with assertions off a null module goes unnoticed until get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrainClassService get() {
    // Nothing is cached here; each call repeats the provider lookup and module call.
    return Preconditions.checkNotNull(
        module.provideTrainClassService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrainClassService> create(
      TrainClassModule module, Provider<Retrofit> retrofitProvider) {
    return new TrainClassModule_ProvideTrainClassServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link TrainClassModule#provideTrainClassService(Retrofit)}. */
  public static TrainClassService proxyProvideTrainClassService(
      TrainClassModule instance, Retrofit retrofit) {
    // Same module call as get() but without the null check and with the caller's own Retrofit.
    return instance.provideTrainClassService(retrofit);
  }
}
