/*
 * Reads and writes single values in the private preferences file wywan, which is looked up again
 * on each call.
 */
package com.renvono.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息等的本地存储；没有的字符串为 null，没有的整数为 -1
 */
public class PreferencesUtils {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("wywan", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously and blocks the caller until the write finishes, so a read
		// right afterwards sees the new value.
		prefs(context).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String key) {
		return prefs(context).getInt(key, -1);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
