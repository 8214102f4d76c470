// Stand-in for the offer SDK's pay plug-in: the wall it would open is the AppConnect notice.
package com.dradalio.main;

import android.app.Activity;

final class PayPluginManager {
	static void showWall(Activity activity) {
		AppConnect.getInstance(activity).showOffers(activity);
	}
}
