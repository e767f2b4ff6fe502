package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The farmer-service module's settings: one private preferences file, the last argument of a getter
 * being the default returned when the key is absent.
 */
public class SPUtil {
    private static final String NAME = "fenlenix_config";
    /** The application, kept from the first call: pages ask before they are attached (null context). */
    private static Context app;

    private static SharedPreferences sp(Context context) {
        if (context != null) {
            app = context.getApplicationContext();
        }
        return app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void removeString(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
