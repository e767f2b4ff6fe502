/*
 * Returns a random UUID that is made on the first call and stored in private preferences, so later
 * calls and later runs return the same value until the app data is cleared.
 */
package com.normetix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This installation's device id: made once, kept in the app's preferences.
 */
public class DeviceInfoUtil {
    private static final String PREFS = "normetix_device_info";
    private static final String KEY_UUID = "device_uuid";
    private final Context context;

    public DeviceInfoUtil(Context context) {
        // Holds the application context, so keeping this object does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public UUID getDeviceUuid() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UUID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the value is already in the in-memory
            // preferences, so an immediate second call returns the same id.
            prefs.edit().putString(KEY_UUID, id).apply();
        }
        return UUID.fromString(id);
    }
}
