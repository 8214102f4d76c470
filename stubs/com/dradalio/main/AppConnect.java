// Stand-in for the offer SDK's AppConnect, the wallet the game talks to. No offer server is
// reached: points start at 0 and only a test's own awardPoints call adds some. getPoints answers
// the balance as text, or a text holding "Error" when the device has no network.
package com.dradalio.main;

import android.content.Context;
import android.widget.Toast;

public class AppConnect {
	static String appid_a = "false";
	static String marketid_a = "";
	static String usrdata = "";
	private static AppConnect instance;
	private int points;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	static void register() {
	}

	public synchronized void awardPoints(int amount) {
		points += amount;
	}

	public synchronized String getPoints(Context context) {
		if (!DeviceInfo.isNetworkAvailable(context))
			return "Error: 网络不可用，无法获取积分";
		return String.valueOf(points);
	}

	public synchronized void spendPoints(int amount, Context context) {
		points -= amount;
	}

	public void showOffers(Context context) {
		Toast.makeText(context, "暂时没有可做的积分任务", Toast.LENGTH_LONG).show();
	}

	@Override
	public void finalize() {
	}
}
