/*
 * Stores and reads single values in one private preferences file named by NAME, which every method
 * here opens. Each put method writes one key through an editor and returns the result of a
 * synchronous commit. Each get method returns the caller's default when the key is absent. The
 * login check is a get built on the int reader.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesUtil {


    /**
     * Key read by isExistLoginInfo, which reads it with getInt, so it must hold an int.
     */
    public static final String SHAREDPREFERENCESLOGIN_INFO = "fistLogin";
    /**
     * All keys here share this one file, so a key written as one type and read as another makes
     * the platform throw ClassCastException.
     */
    private static final String NAME = "LONG_PING";

    public static Boolean putString(Context context, String key, String value) {
        SharedPreferences userSettings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putString(key, value);
        // commit writes before returning and gives true only if the write succeeded; writing the
        // same key again replaces its value.
        return editor.commit();

    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences userSettings = context
                .getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return userSettings.getString(key, defValue);
    }

    public static Boolean putInt(Context context, String key, int value) {
        SharedPreferences userSettings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putInt(key, value);
        return editor.commit();

    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences userSettings = context
                .getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return userSettings.getInt(key, defValue);
    }

    public static Boolean putFloat(Context context, String key, float value) {
        SharedPreferences userSettings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putFloat(key, value);
        return editor.commit();

    }

    public static float getFloat(Context context, String key, float defValue) {
        SharedPreferences userSettings = context
                .getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return userSettings.getFloat(key, defValue);
    }

    /**
     * This overload takes a Boolean and stores it with putBoolean; Java picks it over the float
     * version by the argument type, so passing true calls this one.
     */
    public static Boolean putFloat(Context context, String key, Boolean value) {
        SharedPreferences userSettings =
                context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Reads back what the Boolean overload above stored; the Boolean default, e.g. false, selects
     * this overload.
     */
    public static Boolean getFloat(Context context, String key, Boolean defValue) {
        SharedPreferences userSettings = context
                .getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return userSettings.getBoolean(key, defValue);
    }

    public static Boolean putLong(Context context, String key, long value) {
        SharedPreferences userSettings =
                context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences userSettings = context
                .getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return userSettings.getLong(key, defValue);
    }

    /**
     * Returns every key in the file with its value, mixing all the types written above.
     */
    public static Map getAll(Context context) {
        SharedPreferences userSettings = context
                .getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return userSettings.getAll();
    }

    public static Boolean contains(Context context, String key) {
        SharedPreferences userSettings = context
                .getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return userSettings.contains(key);
    }


    /**
     * 判断是否存在登陆信息
     *
     * @param context 当前类
     * @return true is exist    false is not exist
     */
    public static boolean isExistLoginInfo(Context context) {
        // Any non-zero int counts as present; a missing key yields the default 0, so false.
        return SharedPreferencesUtil.getInt(context, SHAREDPREFERENCESLOGIN_INFO, 0) != 0;

    }



}
