/*
 * Wraps a single LocationClient built from the application context rather than the passed-in one,
 * so keeping the service does not hold on to an activity. Callers register listeners, may apply an
 * option, then call start and later stop. getOption only builds a new option object; it takes
 * effect only once it is handed to setLocationOption.
 */
package com.ralnora.farmcourses.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client: listeners get the fixes (with the address) between start and stop.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    /**
     * Returns false for a null listener without touching the client.
     */
    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            client.setLocOption(option);
        }
    }

    /** The default request: with the address (province, city, district). */
    public LocationClientOption getOption() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        return option;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
