/*
 * Runs on the SDK worker looper and, for each message it receives, creates a new Session from the
 * owner's context and the current app id and stores it as SdkCore.adController.
 */
package com.dradalio.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SdkHandler extends Handler {
	private SdkCore owner;

	public SdkHandler(SdkCore owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		SdkCore.adController = new Session(owner.context, SdkCore.appId);
	}
}
