// Stand-in for the Youmi ad SDK's banner: a plain empty View; no ads are fetched.
package net.youmi.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdViewListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}
}
