// Stand-in for WiEngine's resolution helper: the stand-in surface is the 480x800 base size, so
// values come back unscaled.
package com.wiyun.engine.utils;

import com.wiyun.engine.types.WYRect;

public class ResolutionIndependent {
	public static WYRect resolve(WYRect rect) {
		return rect;
	}

	public static float resolveDp(float dp) {
		return dp;
	}
}
