// Stand-in for WiEngine's slide-in-from-bottom transition.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class BottomSlideInTransition extends TransitionScene {
	private BottomSlideInTransition(Scene scene) {
		super(scene);
	}

	/**
	 * Ignores duration, unlike WiEngine's slide.
	 */
	public static BottomSlideInTransition make(float duration, Scene scene) {
		return new BottomSlideInTransition(scene);
	}
}
