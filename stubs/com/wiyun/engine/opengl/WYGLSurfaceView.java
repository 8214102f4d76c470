// Stand-in for WiEngine's GL surface view: a plain focusable View that draws nothing and hands the
// keys it gets to the running scene's wyKeyDown.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null && scene.wyKeyDown(event))
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
