/*
 * Produces a CloudService on each get() by passing the Retrofit from retrofitProvider to
 * CloudServiceModule.provideCloudService, with no caching in this class.
 */
package com.normetix.business.cloudservice.injection;

import com.normetix.api.service.CloudService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CloudServiceModule_ProvideCloudServiceFactory
        implements Factory<CloudService> {
    private final CloudServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    public CloudServiceModule_ProvideCloudServiceFactory(
            CloudServiceModule module, Provider<Retrofit> retrofitProvider) {
        // These asserts only run when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CloudService get() {
        // If the module returns null, this throws NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideCloudService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CloudService> create(
            CloudServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new CloudServiceModule_ProvideCloudServiceFactory(module, retrofitProvider);
    }

    /** Proxies {@link CloudServiceModule#provideCloudService(Retrofit)}. */
    public static CloudService proxyProvideCloudService(
            CloudServiceModule instance, Retrofit retrofit) {
        // Calls the module directly, without the null check that get() applies.
        return instance.provideCloudService(retrofit);
    }
}
