/*
 * Gives Dagger the location service, built by Retrofit from the LocationService interface on the
 * app's shared Retrofit instance.
 */
package com.normetix.business.location.injection;

import com.normetix.api.service.LocationService;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The location feature: its gateway service.
 */
@Module
public class LocationModule {

    @Provides
    public LocationService provideLocationService(Retrofit retrofit) {
        return retrofit.create(LocationService.class);
    }
}
