/*
 * Hands the injection graph a news service client, which Retrofit builds from the interface over
 * whatever Retrofit instance the graph provides.
 */
package com.normetix.business.news.injection;

import com.normetix.api.service.NewsService;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The news feature: its gateway service.
 */
@Module
public class NewsModule {

    @Provides
    public NewsService provideNewsService(Retrofit retrofit) {
        return retrofit.create(NewsService.class);
    }
}
