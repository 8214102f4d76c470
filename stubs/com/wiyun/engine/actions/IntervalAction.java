// Stand-in for WiEngine's timed action.
package com.wiyun.engine.actions;

public class IntervalAction extends Action {
	public IntervalAction reverse() {
		return new IntervalAction();
	}
}
