/*
 * Reads and writes single boolean, String and int values in the app's default SharedPreferences; a
 * reader returns its default when the key is absent.
 */
package com.si.urbanMoon.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Static get/set helpers over the app's default SharedPreferences.
 */
public class SharedPrefrenceUtil {

	/**
	 * A key must be read with the type it was stored with; getBoolean on a key that holds a String
	 * throws ClassCastException.
	 */
	public static boolean getPrefrence(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static String getPrefrence(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public static int getPrefrence(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	/**
	 * commit writes to disk before returning, so each setter blocks briefly and the new value is
	 * readable at once.
	 */
	public static void setPrefrence(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void setPrefrence(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void setPrefrence(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
}
