/*
 * Reads and writes string values in one private preferences file shared by all callers.
 */
package com.normetix.common.utils;

import android.content.Context;

/**
 * The platform's small saved values.
 */
public final class SharedPreferencesUtil {
    private static final String PREFS = "normetix_preferences";

    private SharedPreferencesUtil() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key has never been written.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply saves in the background; a getString right after already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
