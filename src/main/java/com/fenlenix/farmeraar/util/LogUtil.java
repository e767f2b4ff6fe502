/*
 * Logs errors to Logcat, under the fixed tag "farmeraar" or a given one.
 */
package com.fenlenix.farmeraar.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "farmeraar";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
