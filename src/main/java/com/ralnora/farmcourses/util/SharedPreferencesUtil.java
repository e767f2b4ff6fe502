/*
 * Provides typed put and get wrappers over one private preferences file named by NAME. Each call
 * looks the file up again from the context, so no state is held in this class. Puts use commit(),
 * which writes synchronously and returns whether the write succeeded. Gets return the caller's
 * default when the key is absent. The putFloat/getFloat overloads that take a Boolean store and
 * read boolean entries.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 偏好设置工具类
 * <p>存取值
 *
 */
public class SharedPreferencesUtil {

    /**
     * Every method reads and writes this one file, so all keys share a single namespace. Renaming
     * the file makes values saved under the old name unreachable.
     */
    private static final String NAME = "LONG_PING";
    public static final String SHAREDPREFERENCESLOGIN_INFO = "fistLogin";

    /**
     * commit() blocks until the write finishes and reports success as true, which callers receive
     * boxed as Boolean.
     */
    public static Boolean putString(Context context, final String key, final String value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * The third argument is not stored; it is the default returned when the key has no entry.
     */
    public static String getString(Context context, final String key, final String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, value);
    }

    public static Boolean putInt(Context context, String key, final int value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context context, String key, final int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, value);
    }

    public static Boolean putFloat(Context context, String key, final float value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String key, final float value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, value);
    }

    /**
     * The value is stored with putBoolean, so it is auto-unboxed and a null Boolean throws
     * NullPointerException.
     */
    public static Boolean putFloat(Context context, String key, final Boolean value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Reads a boolean entry; the Boolean default is unboxed as well, so passing null throws
     * NullPointerException.
     */
    public static Boolean getFloat(Context context, String key, final Boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, value);
    }

    public static Boolean putLong(Context context, String key, final long value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String key, final long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, value);
    }

    /**
     * Returns every entry in the file as a raw Map of keys to boxed values; per the Android API,
     * callers must not modify it.
     */
    public static Map getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    public static Boolean contains(Context context, final String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * 是否已保存登录信息
     */
    public static boolean isExistLoginInfo(Context act) {
        SharedPreferences sp = act.getSharedPreferences(NAME, act.MODE_PRIVATE);
        // Any nonzero int under "fistLogin" counts as saved login info, and a missing key reads as
        // 0, giving false. If the key holds a non-int value, getInt throws ClassCastException.
        if (sp.getInt(SHAREDPREFERENCESLOGIN_INFO, 0) == 0) {
            return false;
        } else {
            return true;
        }
    }

}
