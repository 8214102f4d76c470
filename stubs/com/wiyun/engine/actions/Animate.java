// Stand-in for WiEngine's Animate; no frames are shown.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

public class Animate extends IntervalAction {
	public static Animate make(Animation animation) {
		return new Animate();
	}
}
