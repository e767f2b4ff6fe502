/*
 * Supplies the course feature's gateway service, built by Retrofit from the CourseService
 * interface on the shared Retrofit instance.
 */
package com.normetix.business.course.injection;

import com.normetix.api.service.CourseService;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The course feature: its gateway service.
 */
@Module
public class CourseModule {

    @Provides
    public CourseService provideCourseService(Retrofit retrofit) {
        return retrofit.create(CourseService.class);
    }
}
