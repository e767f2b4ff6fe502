/*
 * Singleton wrapper that starts and stops one shared LocationService built with the application
 * context. startLocate stores and registers the given listener, applies the service's own option
 * and starts it; stopLocation unregisters the stored listener and stops the service.
 */
package com.ralnora.farmcourses.util.tool;

import com.baidu.location.BDLocationListener;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.service.LocationService;

public class LocationTool {

    private static LocationTool tool = null;

    private BDLocationListener listner;
    private final static String TAG = LocationTool.class.getSimpleName();

    public static LocationTool getDefault() {
        if (tool == null) {
            synchronized (LocationTool.class) {
                if (tool == null) {
                    tool = new LocationTool();
                }
            }
        }
        return tool;
    }

    private static LocationService locationService;

    private LocationTool() {
        locationService = new LocationService(MyApplication.getContext());
    }

    public void startLocate(BDLocationListener listner) {
        // Only the latest listener is kept, so stopLocation unregisters the one from the most
        // recent call.
        this.listner = listner;
        locationService.registerListener(listner);
        locationService.setLocationOption(locationService.getOption());
        locationService.start();
    }

    public void stopLocation() {
        if (locationService != null) {
            locationService.unregisterListener(listner);
            locationService.stop();
        }
    }
}
