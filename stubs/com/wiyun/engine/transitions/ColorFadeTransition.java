// Stand-in for WiEngine's colour fade transition.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

public class ColorFadeTransition extends TransitionScene {
	private ColorFadeTransition(Scene scene) {
		super(scene);
	}

	/**
	 * Ignores duration and colour, unlike WiEngine.
	 */
	public static ColorFadeTransition make(float duration, Scene scene, WYColor3B color) {
		return new ColorFadeTransition(scene);
	}
}
