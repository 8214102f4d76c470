/*
 * Holds the SDK's global state: ids, display settings, enabled flags and the current Session. The
 * constructor resolves the app and market ids, starts a worker HandlerThread and sends it one
 * message, on which SdkHandler creates the Session; adController is therefore set only after that
 * message runs. The static methods require a constructed instance or a session, and gate their
 * work on the enabled flags.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;

final class SdkCore {
	protected static String appId;
	protected static String marketId;
	Context context;
	static Session adController;
	protected static float textSize = 15.0f;

	static {
		// Makes sure the colour constants are initialised first.
		int colorWhite = UiColors.colorWhite;
	}

	protected static int refreshInterval = 20, minRefreshInterval = 20;
	protected static boolean enabled = true;
	protected static int backgroundColor = Color.BLACK, textColor = Color.BLACK;
	protected static float offsetX = 0.0f, offsetY = 0.0f;
	protected static float rotation = 0.0f;
	private SdkHandler handler;
	private HandlerThread workerThread;
	private static SdkCore instance;
	private static boolean running = false;

	protected SdkCore(Context context) {
		appId = SdkConfig.appId;
		marketId = SdkConfig.marketId;
		try {
			// AppConnect values are used unless its app id is a suffix of the literal "false";
			// otherwise both ids come from manifest meta-data, and a missing market id becomes an
			// empty string.
			if (!"false".endsWith(AppConnect.appid_a)) {
				appId = AppConnect.appid_a;
				marketId = AppConnect.marketid_a;
			} else {
				ApplicationInfo applicationInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				appId = applicationInfo.metaData.get("").toString();
				try {
					marketId = applicationInfo.metaData.get("MARKET_ID")
							.toString();
				} catch (Exception e) {
					marketId = "";
				}
			}
		} catch (Exception e1) {
			Logger.logException(e1);
		}
		SdkConfig.enabled = true;
		instance = this;
		this.context = context;
		workerThread = new HandlerThread("");
		workerThread.start();
		// The message carries no data; its arrival alone makes SdkHandler build the Session on the
		// worker looper.
		handler = new SdkHandler(this, workerThread.getLooper());
		handler.obtainMessage().sendToTarget();
	}

	protected static void postRefresh() {
		// Both flags must be set; the non-short-circuit & evaluates both sides. The constructor
		// must have run, because the task is posted to the instance's handler.
		if (enabled & SdkConfig.enabled) {
			try {
				Thread.sleep(0);
			} catch (InterruptedException e) {
			}
			if (SdkConfig.enabled) {
				instance.handler.post(new RefreshTask());
			}
		}
	}

	public static void setRefreshInterval(int refreshInterval) {
		// Values at or below the 20-second minimum become the minimum: 5 gives 20, 30 stays 30.
		SdkCore.refreshInterval = (refreshInterval <= minRefreshInterval) ? minRefreshInterval
				: refreshInterval;
	}

	protected static void stop() {
		if (adController != null)
			adController.stop();
		SdkConfig.enabled = false;
		return;
	}

	protected static void destroy() {
		if (adController != null)
			adController.stop();
		SdkConfig.enabled = false;
		return;
	}

	protected static void restart() {
		// Acts only when the SDK is disabled and an AdView exists, and then re-enables it.
		boolean status = !SdkConfig.enabled;
		boolean isAvailable = AdView.adview != null;
		if (status & isAvailable) {
			SdkConfig.enabled = true;
			if ((adController != null) & (Session.current != null)) {
				HandlerThread workerThread = new HandlerThread(
						"juziadend_thread");
				workerThread.start();
				Handler handler = new Handler(workerThread.getLooper());
				handler.post(new RestartTask());
				// quitSafely still runs messages already due, so the posted RestartTask runs
				// before the looper stops.
				workerThread.quitSafely();
			}
		}
	}
}
