// Stand-in for WiEngine's frame animation: keeps its frame resources.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;

public class Animation extends BaseObject {
	private final int[] frames;

	public Animation(int id, float duration, int... frames) {
		this.frames = frames;
	}
}
