/*
 * Supplies a NewsService the same way: every get asks the Retrofit provider for an instance,
 * passes it to provideNewsService on the module, and throws if the module returns null. create
 * wraps the constructor, and the static proxy calls the module with a given Retrofit and no null
 * check.
 */
package com.normetix.business.community.injection;

import com.normetix.api.service.NewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommunityModule_ProvideNewsServiceFactory implements Factory<NewsService> {
  private final CommunityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommunityModule_ProvideNewsServiceFactory(
      CommunityModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsService get() {
    // Nothing is cached here, so each call may build a new NewsService, depending on what the
    // module does.
    return Preconditions.checkNotNull(
        module.provideNewsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsService> create(
      CommunityModule module, Provider<Retrofit> retrofitProvider) {
    return new CommunityModule_ProvideNewsServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link CommunityModule#provideNewsService(Retrofit)}. */
  public static NewsService proxyProvideNewsService(CommunityModule instance, Retrofit retrofit) {
    return instance.provideNewsService(retrofit);
  }
}
