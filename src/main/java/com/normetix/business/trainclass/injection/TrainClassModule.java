/*
 * Provides TrainClassService to Dagger graphs by calling create on their Retrofit; the method is
 * unscoped, so every injection gets a new proxy.
 */
package com.normetix.business.trainclass.injection;

import com.normetix.api.service.TrainClassService;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The train class feature: its gateway service.
 */
@Module
public class TrainClassModule {

    @Provides
    public TrainClassService provideTrainClassService(Retrofit retrofit) {
        return retrofit.create(TrainClassService.class);
    }
}
