// Stand-in for WiEngine's Director: keeps the running scene and the context it was attached with.
// A transition ends at once in its target scene; runThread starts a new thread, runOnGLThread runs
// at once on the calling thread.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.view.View;

import com.wiyun.engine.transitions.TransitionScene;

public class Director {
	private static final Director instance = new Director();
	private Context context;
	private Scene runningScene;

	public static Director getInstance() {
		return instance;
	}

	public void attachInView(View view) {
		context = view.getContext();
		view.requestFocus();
	}

	public Context getContext() {
		return context;
	}

	public synchronized Scene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	public synchronized void replaceScene(Scene scene) {
		if (scene instanceof TransitionScene)
			scene = ((TransitionScene) scene).getInScene();
		if (runningScene == scene)
			return;
		if (runningScene != null)
			runningScene.onExit();
		runningScene = scene;
		scene.onEnter();
	}

	public void runThread(Runnable runnable) {
		new Thread(runnable).start();
	}

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
