// Stand-in for the offer SDK's log helper: exceptions are printed, the rest is dropped.
package com.dradalio.main;

final class LogUtil {
	static void debug() {
	}

	static void info() {
	}

	static void trace() {
	}

	static void logException(Exception e) {
		e.printStackTrace();
	}
}
