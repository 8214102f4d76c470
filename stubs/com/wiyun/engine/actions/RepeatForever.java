// Stand-in for WiEngine's RepeatForever.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever();
	}
}
