// Stand-in for the offer SDK's install receiver; keeps only its flag.
package com.dradalio.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageAddedReceiver extends BroadcastReceiver {
	static boolean installFlag;

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
