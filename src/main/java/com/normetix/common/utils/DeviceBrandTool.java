package com.normetix.common.utils;

import android.os.Build;

/**
 * The phone's maker, where its system needs other handling.
 */
public final class DeviceBrandTool {
    private DeviceBrandTool() {
    }

    /** A Xiaomi system (MIUI). */
    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
