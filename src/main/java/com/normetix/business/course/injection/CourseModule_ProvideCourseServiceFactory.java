/*
 * Supplies a CourseService by taking a Retrofit from its provider on each get and passing it to
 * CourseModule.provideCourseService. A null from the module raises an exception instead of being
 * returned. create builds the factory from module and provider, and the static proxy calls the
 * module directly without the null check.
 */
package com.normetix.business.course.injection;

import com.normetix.api.service.CourseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CourseModule_ProvideCourseServiceFactory implements Factory<CourseService> {
  private final CourseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CourseModule_ProvideCourseServiceFactory(
      CourseModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CourseService get() {
    // Any caching of the service is up to the module or the provider, not this factory.
    return Preconditions.checkNotNull(
        module.provideCourseService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseService> create(
      CourseModule module, Provider<Retrofit> retrofitProvider) {
    return new CourseModule_ProvideCourseServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link CourseModule#provideCourseService(Retrofit)}. */
  public static CourseService proxyProvideCourseService(CourseModule instance, Retrofit retrofit) {
    return instance.provideCourseService(retrofit);
  }
}
