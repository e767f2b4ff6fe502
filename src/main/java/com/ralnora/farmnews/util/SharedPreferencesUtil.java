/*
 * Provides thin static wrappers over one preferences file named "LONG_PING", opened in mode 0.
 * Every put opens an editor, sets one key and returns the result of commit(), which writes
 * synchronously. Every get opens the same file and returns the stored value, or the given default
 * when the key is absent.
 */
package com.ralnora.farmnews.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/*
 * SharedPreferences工具类
 */
public class SharedPreferencesUtil {

	private static final String NAME = "LONG_PING";
 
	public static Boolean putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, 0).edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static String getString(Context context, String key,
			String defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(NAME, 0);
		// Reading a key that was written with a different type throws ClassCastException rather
		// than returning the default.
		String value = settings.getString(key, defaultValue);
		return value;
	}

	public static Boolean putInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, 0).edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(NAME, 0);
		int value = settings.getInt(key, defaultValue);
		return value;
	}

	public static Boolean putFloat(Context context, String key, float value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, 0).edit();
		editor.putFloat(key, value);
		return editor.commit();
	}

	public static float getFloat(Context context, String key, float defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(NAME, 0);
		float value = settings.getFloat(key, defaultValue);
		return value;
	}

	/**
	 * This putFloat overload stores a boolean with putBoolean. A boolean argument selects it
	 * through boxing, while a float argument selects the float version.
	 */
	public static Boolean putFloat(Context context, String key, Boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, 0).edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static Boolean getFloat(Context context, String key,
			Boolean defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(NAME, 0);
		// A null defaultValue is unboxed when passed to getBoolean and throws
		// NullPointerException.
		Boolean value = settings.getBoolean(key, defaultValue);
		return value;
	}

	public static Boolean putLong(Context context, String key, long value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, 0).edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	public static long getLong(Context context, String key, long defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(NAME, 0);
		long value = settings.getLong(key, defaultValue);
		return value;
	}

	/**
	 * Returns every key of this file only, as a raw Map whose values have mixed types.
	 */
	public static Map getAll(Context context) {
		SharedPreferences settings = context.getSharedPreferences(NAME, 0);
		return settings.getAll();
	}

	public static Boolean contains(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(NAME, 0);
		return settings.contains(key);
	}

}
