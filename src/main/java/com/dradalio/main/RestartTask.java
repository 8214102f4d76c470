/*
 * Background job that refreshes the current session and logs any exception instead of letting it
 * escape the worker thread.
 */
package com.dradalio.main;

final class RestartTask implements Runnable {
	@Override
	public final void run() {
		try {
			Session.current.refresh();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
}
