/*
 * Supplies the service skill gateway interface to Dagger by having the Retrofit instance it is
 * given create the implementation.
 */
package com.normetix.business.serviceskill.injection;

import com.normetix.api.service.ServiceSkillService;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The service skill feature: its gateway service.
 */
@Module
public class ServiceSkillModule {

    @Provides
    public ServiceSkillService provideServiceSkillService(Retrofit retrofit) {
        return retrofit.create(ServiceSkillService.class);
    }
}
