// Stand-in for WiEngine's MoveTo: ends at once, placing the node at the end point and calling its
// callback's start and stop.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveTo extends IntervalAction {
	private float endX, endY;

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		MoveTo m = new MoveTo();
		m.endX = endX;
		m.endY = endY;
		return m;
	}

	@Override
	public void start(Node target) {
		if (callback != null)
			callback.onStart(0);
		target.setPosition(endX, endY);
		if (callback != null)
			callback.onStop(0);
	}
}
