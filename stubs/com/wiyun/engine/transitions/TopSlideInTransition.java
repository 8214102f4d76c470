// Stand-in for WiEngine's slide-in-from-top transition.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TopSlideInTransition extends TransitionScene {
	private TopSlideInTransition(Scene scene) {
		super(scene);
	}

	/**
	 * Ignores duration, unlike WiEngine's slide.
	 */
	public static TopSlideInTransition make(float duration, Scene scene) {
		return new TopSlideInTransition(scene);
	}
}
