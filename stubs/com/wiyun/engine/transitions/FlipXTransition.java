// Stand-in for WiEngine's horizontal flip transition.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipXTransition extends TransitionScene {
	private FlipXTransition(Scene scene) {
		super(scene);
	}

	/**
	 * Ignores duration, unlike WiEngine's flip.
	 */
	public static FlipXTransition make(float duration, Scene scene, boolean leftOver) {
		return new FlipXTransition(scene);
	}
}
