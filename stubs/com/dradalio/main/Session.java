// Stand-in for the offer SDK's banner session; no banner is fetched or refreshed.
package com.dradalio.main;

import android.content.Context;

final class Session {
	static Session current;

	Session(Context context, String appId) {
		current = this;
	}

	void refresh() {
	}

	void stop() {
	}
}
