/*
 * Immutable pairing of a weather name with an Android drawable resource id. The @DrawableRes
 * annotations let lint flag an int that is not a drawable id, both where one is passed in and
 * where the getter is used.
 */
package com.ralnora.farmcourses.entity.entity;

import androidx.annotation.DrawableRes;

public class WeatherMap {

    /**
     * 天气名称
     */
    private String mWeatherName;

    /**
     * 天气图标
     */
    @DrawableRes
    private int mWeatherIcon;

    /**
     * Both fields are set only here and there are no setters, so a built pair never changes and
     * can be shared as a fixed lookup entry.
     */
    public WeatherMap(String pWeatherName, @DrawableRes int pResource) {
        mWeatherName = pWeatherName;
        mWeatherIcon = pResource;
    }

    public String getmWeatherName() {
        return mWeatherName;
    }

    @DrawableRes
    public int getmWeatherIcon() {
        return mWeatherIcon;
    }
}
