// Stand-in for the offer SDK's message encoding on the wire: URL-safe Base64.
package com.dradalio.main;

import android.util.Base64;

final class Codec {
	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
	}

	static byte[] decode(String text) {
		return Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
