// Stand-in for WiEngine's Button: click() stands for the engine's touch dispatch and calls the
// selector on the target by name, unless the button is disabled.
package com.wiyun.engine.nodes;

import java.lang.reflect.Method;

public class Button extends Node {
	private Object target;
	private String selector;
	private boolean enabled = true;

	public static Button make(int normalResId, int pressedResId, Object target, String selector) {
		Button b = new Button();
		b.target = target;
		b.selector = selector;
		return b;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setClickScale(float scale) {
	}

	public void click() {
		if (!enabled)
			return;
		try {
			Method m = target.getClass().getMethod(selector);
			m.invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
