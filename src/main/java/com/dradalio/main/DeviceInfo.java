/*
 * Gathers a snapshot of the app and device when constructed: application id and version, OS
 * release and SDK level, brand and model, first non-loopback IP, device id or Android ID,
 * subscriber id, active network kind and a screen size string. Each lookup that may fail is caught
 * and logged, so later lookups still run and a failed one leaves its field null. The kept context
 * lets getNetworkCode and getImei redo their lookups later and overwrite the cached networkType
 * and imei fields. Static helpers for network availability, a seconds timestamp and the external
 * storage path are also used by other classes.
 */
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

class DeviceInfo {
	protected String appId;
	protected int versionCode;
	protected String versionName;
	private String startTime;
	protected String release;
	private Context context;
	private int networkCode;
	protected String imei;
	protected String subscriberId;
	protected String screenSize;
	protected String networkType;
	protected String sdkVersion;
	protected String brand;
	protected String model;
	private String netIp;

	DeviceInfo() {
	}

	protected DeviceInfo(Context context) {
		this.context = context;
		try {
			// The value from AppConnect is used unless it is a suffix of the literal "false" (for
			// example "false" itself); otherwise the id comes from the manifest meta-data.
			if (!"false".endsWith(AppConnect.appid_a)) {
				appId = AppConnect.appid_a;
			} else {
				ApplicationInfo applicationInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				appId = applicationInfo.metaData.get("").toString();
				try {
					applicationInfo.metaData.get("MARKET_ID");
				} catch (Exception e) {
				}
			}
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Logger.logException(e);
		}
		// Ten-digit seconds string, see currentTimestamp.
		startTime = currentTimestamp();
		Logger.logSummary();
		release = Build.VERSION.RELEASE;
		Logger.logSummary();
		sdkVersion = Build.VERSION.SDK;
		Logger.logSummary();
		brand = Build.BRAND;
		Logger.logSummary();
		model = Build.MODEL;
		Logger.logSummary();
		netIp = localIpAddress();
		Logger.logSummary();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		this.imei = tm.getDeviceId();
		// Falls back to the Android ID when the telephony service gives no device id.
		if (this.imei == null) {
			try {
				this.imei = Settings.Secure.getString(
						context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		Logger.logSummary();
		try {
			subscriberId = tm.getSubscriberId();
		} catch (Exception e) {
			Logger.logException(e);
		}
		Logger.logSummary();
		// The network fields are filled only when a network is active and available; offline,
		// networkType stays null and networkCode stays 0.
		boolean network = isNetworkAvailable(context);
		if (network) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			// Wi-Fi is named "wifi"; other networks use the lowercased extra info, and a null
			// extra info lands in the catch and becomes an empty string.
			if (activeNetInfo.getTypeName().equals("WIFI")) {
				networkType = "wifi";
			} else {
				try {
					networkType = activeNetInfo.getExtraInfo().toLowerCase();
				} catch (Exception e) {
					Logger.logException(e);
					networkType = "";
				}
			}
			networkCode = networkTypeCode(networkType);
			Logger.logSummary();
		}
		String language = Locale.getDefault().getLanguage();
		DisplayMetrics dm = new DisplayMetrics();
		// Screen metrics need an Activity; with any other Context the cast throws, the exception
		// is logged and screenSize stays null.
		try {
			((Activity) this.context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			screenSize = new StringBuilder(String.valueOf(screenWidth))
					.append("*").append(screenHeight).toString();
		} catch (Exception e) {
			Logger.logException(e);
		}
		Logger.logSummary();
	}

	/**
	 * Maps a network name to a numeric code, with 12 for null, blank or unrecognised names;
	 * matching ignores case and surrounding spaces, so " CMNET " is trimmed to "cmnet" and gives
	 * 2, and "wifi" gives 1.
	 */
	private static int networkTypeCode(String nettype) {
		int networkType = 12;
		if (nettype != null) {
			nettype = nettype.toLowerCase().trim();
			if (nettype.length() != 0) {
				if (nettype.equals("wifi")) {
					networkType = 1;
				} else if (nettype.equals("cmnet")) {
					networkType = 2;
				} else if (nettype.equals("")) {
					networkType = 3;
				} else if (nettype.equals("uninet")) {
					networkType = 4;
				} else if (nettype.equals("uniwap")) {
					networkType = 5;
				} else if (nettype.equals("")) {
					networkType = 6;
				} else if (nettype.equals("")) {
					networkType = 7;
				} else if (nettype.equals("ctnet")) {
					networkType = 8;
				} else if (nettype.equals("ctwap")) {
					networkType = 9;
				} else if (nettype.equals("internet")) {
					networkType = 10;
				}
			}
		}
		return networkType;
	}

	/**
	 * Returns false when there is no active network, so callers can call getActiveNetworkInfo
	 * afterwards without a null check.
	 */
	protected static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null ? activeNetworkInfo.isAvailable()
				: false;
	}

	/**
	 * Keeps the first ten digits of the millisecond clock; for a 13-digit millisecond count that
	 * is the whole seconds, since three trailing digits are dropped.
	 */
	protected static String currentTimestamp() {
		long datetime = new Date().getTime();
		String timestamp = String.valueOf(datetime).substring(0, 10);
		return timestamp;
	}

	/**
	 * Returns the external storage path only when it is mounted; otherwise, or on an exception, it
	 * returns the four-letter string "null", which callers receive in place of a real null.
	 */
	protected static String externalStorageDir() {
		File baseDir;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				baseDir = Environment.getExternalStorageDirectory();
			} else {
				baseDir = null;
			}
		} catch (Exception e) {
			Logger.logException(e);
			baseDir = null;
		}
		return baseDir == null ? "null" : baseDir.toString();
	}

	/**
	 * Walks every interface and returns the first non-loopback address found, which may be IPv4 or
	 * IPv6; returns null when there is none or when listing the interfaces fails.
	 */
	private static String localIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface networkInterface = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = networkInterface
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("LOG_TAG", ex.toString());
		}
		return null;
	}

	/**
	 * Redoes the network check at call time instead of reusing the constructor's value, updates
	 * the cached networkType as it goes, and returns 12 when offline.
	 */
	protected final int getNetworkCode() {
		int networkCode = 12;
		boolean network = isNetworkAvailable(context);
		if (network) {
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo aNet = conn.getActiveNetworkInfo();
			if (aNet.getTypeName().equals("WIFI")) {
				networkType = "wifi";
			} else {
				try {
					networkType = aNet.getExtraInfo().toLowerCase();
				} catch (Exception e) {
					Logger.logException(e);
					networkType = "";
				}
			}
			networkCode = networkTypeCode(networkType);
		}
		return networkCode;
	}

	/**
	 * Same device-id lookup as the constructor with the Android ID as fallback; the result, even
	 * null, replaces the cached imei field.
	 */
	protected final String getImei() {
		TelephonyManager tel = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tel.getDeviceId();
		if (imei == null) {
			try {
				imei = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				Logger.logException(e);
				imei = null;
			}
		}
		this.imei = imei;
		return imei;
	}
}
