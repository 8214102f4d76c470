/*
 * Manages a single banner ad view anchored to the bottom of the screen. initAD builds it on the UI
 * thread unless the no-ad purchase is set, and showAd and hideAd toggle its visibility. The view
 * is held in a static field, so show and hide do nothing until initialisation has run on the UI
 * thread.
 */
package com.lc.guessTheWords.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.core.StageManager;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;
import net.youmi.android.AdViewListener;

public class ADHelper implements AdViewListener {
	private static AdView adView;
	/**
	 * This is the only listener instance, and it is handed to the ad view; both of its listener
	 * callbacks are empty.
	 */
	private static ADHelper Instance = new ADHelper();

	private ADHelper() {

	}

	public static void initAD() {
		// No banner at all once the no-ad purchase has been read.
		if (StageManager.instance.isBuyNoAD())
			return;
		MainActivity.instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AdManager.init(MainActivity.instance, "YOUR_APP_ID",
						"YOUR_APP_SECRET", 30, false);
				adView = new AdView(MainActivity.instance);
				// 设置监听器
				adView.setAdViewListener(Instance);

				// 创建布局参数，使AdView自适应屏幕
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The banner is full width and its natural height, pinned to the bottom edge of
				// the content view.
				params.gravity = Gravity.BOTTOM;
				params.bottomMargin = 0;

				// 将adView添加到Activity的contentView中
				MainActivity.instance.addContentView(adView, params);
				// The banner starts hidden, so callers must call showAd to reveal it.
				hideAd();
			}
		});
	}

	public static void showAd() {
		if (adView != null)
			MainActivity.instance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adView.setVisibility(View.VISIBLE);
				}
			});
	}

	public static void hideAd() {
		if (adView != null)
			MainActivity.instance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adView.setVisibility(View.INVISIBLE);
				}
			});
	}

	@Override
	public void onAdViewSwitchedAd(AdView arg0) {

	}

	@Override
	public void onConnectFailed(AdView arg0) {

	}

}
