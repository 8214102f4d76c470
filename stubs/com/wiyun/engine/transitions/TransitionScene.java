// Stand-in for WiEngine's transition scene: Director ends it at once in its target scene.
package com.wiyun.engine.transitions;

import com.wiyun.engine.actions.ease.EaseAction;
import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {
	private Scene inScene;

	protected TransitionScene(Scene inScene) {
		this.inScene = inScene;
	}

	public Scene getInScene() {
		return inScene;
	}

	public void setInEaseAction(EaseAction action) {
	}
}
