// Stand-in for WiEngine's Layer: touch callbacks and the conversion of a touch on the 480x800
// surface (y down) into node space (y up).
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

public class Layer extends Node {
	public static final float SURFACE_HEIGHT = 800;

	public void setTouchEnabled(boolean enabled) {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public WYPoint convertTouchToNodeSpace(MotionEvent event) {
		float x = event.getX(), y = SURFACE_HEIGHT - event.getY();
		for (Node n = this; n != null; n = n.getParent()) {
			x -= n.getPositionX();
			y -= n.getPositionY();
		}
		return WYPoint.make(x, y);
	}
}
