// Stand-in for the offer SDK's local store: values kept in the app's preferences.
package com.dradalio.main;

import android.content.Context;
import android.content.SharedPreferences;

final class LocalCache {
	private final SharedPreferences prefs;

	LocalCache(Context context) {
		prefs = context.getSharedPreferences("offer_cache", Context.MODE_PRIVATE);
	}

	String getPakMd5(String name) {
		return prefs.getString("md5_" + name, null);
	}

	void savePakMd5(String name, String md5) {
		prefs.edit().putString("md5_" + name, md5).commit();
	}

	void removePakMd5(String name) {
		prefs.edit().remove("md5_" + name).commit();
	}

	void savePakAid(String packageName, String aid) {
		prefs.edit().putString("aid_" + packageName, aid).commit();
	}

	String getCpaAction() {
		return prefs.getString("cpa", null);
	}

	void clearCpaAction() {
		prefs.edit().remove("cpa").commit();
	}

	String getPvData() {
		return prefs.getString("pv", null);
	}

	void setPvData(String data) {
		prefs.edit().putString("pv", data).commit();
	}
}
