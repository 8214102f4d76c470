// Stand-in for the offer SDK's banner image loader: decodes a still image, no animation frames.
package com.dradalio.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

final class BitmapLoader {
	private Bitmap bitmap;

	void load(InputStream stream) {
		bitmap = stream == null ? null : BitmapFactory.decodeStream(stream);
	}

	Bitmap decode() {
		return bitmap;
	}

	Bitmap getBitmap() {
		return bitmap;
	}

	Bitmap toBitmap() {
		return bitmap;
	}

	int getDelay() {
		return 100;
	}
}
