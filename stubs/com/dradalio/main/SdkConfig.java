// Stand-in for the offer SDK's settings holder; it keeps the values the SDK's tasks read and
// reports nothing to a server.
package com.dradalio.main;

import android.content.Context;

import org.json.JSONObject;

final class SdkConfig {
	static String appId = "", marketId = "", initResult, notifyFlag, adFull;
	static String iuBaseUrl = "", idVersionPath = "";
	static boolean enabled, initStarted;
	static Context context, appContext;
	static DeviceInfo appInfo = new DeviceInfo();
	static int strOpt;
	LocalCache store;

	JSONObject buildInitParams(boolean first) {
		return new JSONObject();
	}

	String postData(String path, String data) {
		return ServerApi.fetchUrl(iuBaseUrl + idVersionPath + path);
	}
}
