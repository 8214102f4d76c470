// Stand-in for WiEngine's RotateTo; nothing rotates.
package com.wiyun.engine.actions;

public class RotateTo extends IntervalAction {
	public static RotateTo make(float duration, float startAngle, float endAngle) {
		return new RotateTo();
	}
}
