/*
 * Reads and writes single string, int and boolean values in the shared preferences held by
 * GameSystem. Each store method opens its own editor and commits synchronously.
 */
package com.lc.guessTheWords.util;

import android.content.SharedPreferences;

import com.lc.guessTheWords.core.GameSystem;

/**
 * 共享设置工具
 */
public class ShareSettingUtil {
	/**
	 * 获得共享设置信息(String)，^key为函数外参数，两个均为string类型
	 */
	public static String getStringSetting(String key) {
		// A missing key yields the four-letter text "null", not a Java null, so callers compare
		// against that string.
		return GameSystem.SharedSettings.getString(key, "null");
	}

	/**
	 * 存储共享设置信息(String)
	 */
	public static void storeStringSetting(String key, String content) {

		SharedPreferences.Editor editor = GameSystem.SharedSettings.edit();

		editor.putString(key, content);

		editor.commit();
	}

	/**
	 * 存储共享设置信息(int)
	 */
	public static void storeIntSetting(String key, int content) {

		SharedPreferences.Editor editor = GameSystem.SharedSettings.edit();

		editor.putInt(key, content);

		editor.commit();
	}

	public static int getIntSetting(String key, int defaultValue) {
		try {
			// If the key holds a value of another type, getInt throws, and the default is returned
			// instead.
			return GameSystem.SharedSettings.getInt(key, defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static void storeBooleanSetting(String key, Boolean content) {

		SharedPreferences.Editor editor = GameSystem.SharedSettings.edit();

		editor.putBoolean(key, content);

		editor.commit();
	}

	/**
	 * 获得共享设置信息(bool)
	 */
	public static boolean getBooleanSetting(String key, boolean defaultValue) {
		try {
			return GameSystem.SharedSettings.getBoolean(key, defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
