/*
 * Hands Dagger a NewsService that NewsModule builds from the Retrofit its provider yields; get()
 * is the only method here that checks the result for null.
 */
package com.normetix.business.news.injection;

import com.normetix.api.service.NewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsModule_ProvideNewsServiceFactory implements Factory<NewsService> {
  private final NewsModule module;

  /**
   * The Retrofit is requested from this provider only when get() runs, not when the factory is
   * constructed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NewsModule_ProvideNewsServiceFactory(
      NewsModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsService get() {
    // Any reuse of the returned service comes from the provider and module, because this method
    // asks both again on every call.
    return Preconditions.checkNotNull(
        module.provideNewsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsService> create(
      NewsModule module, Provider<Retrofit> retrofitProvider) {
    return new NewsModule_ProvideNewsServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NewsModule#provideNewsService(Retrofit)}. */
  public static NewsService proxyProvideNewsService(NewsModule instance, Retrofit retrofit) {
    // Unlike get(), this passes the caller's Retrofit straight through and returns whatever the
    // module gives, null included.
    return instance.provideNewsService(retrofit);
  }
}
