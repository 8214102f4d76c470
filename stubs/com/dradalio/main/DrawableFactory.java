// Stand-in for the offer SDK's drawable maker: plain colour drawables.
package com.dradalio.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

final class DrawableFactory {
	static int makeColor(int rgb, int unused1, int unused2, int unused3) {
		return 0xFF000000 | rgb;
	}

	static Drawable create(int color, int alpha, int height, float radius, int borderColor, boolean gradient, Context context) {
		return new ColorDrawable(color);
	}
}
