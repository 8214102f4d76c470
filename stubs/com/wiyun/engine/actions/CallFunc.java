// Stand-in for WiEngine's CallFunc: calls the target's method by name when run.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class CallFunc extends Action {
	private Object target;
	private String method;

	public static CallFunc make(Object target, String method) {
		CallFunc c = new CallFunc();
		c.target = target;
		c.method = method;
		return c;
	}

	@Override
	public void start(Node node) {
		try {
			target.getClass().getMethod(method).invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
