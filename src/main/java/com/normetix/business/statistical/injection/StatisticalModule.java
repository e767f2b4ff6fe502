/*
 * Gives Dagger a StatisticalService built by the Retrofit instance the including component
 * supplies; being unscoped, each injection calls create again.
 */
package com.normetix.business.statistical.injection;

import com.normetix.api.service.StatisticalService;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The statistical feature: its gateway service.
 */
@Module
public class StatisticalModule {

    @Provides
    public StatisticalService provideStatisticalService(Retrofit retrofit) {
        return retrofit.create(StatisticalService.class);
    }
}
