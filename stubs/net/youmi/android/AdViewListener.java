// Stand-in for the Youmi ad SDK's banner listener.
package net.youmi.android;

public interface AdViewListener {
	void onAdViewSwitchedAd(AdView view);

	void onConnectFailed(AdView view);
}
