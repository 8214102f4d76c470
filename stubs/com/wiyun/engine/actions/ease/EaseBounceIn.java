// Stand-in for WiEngine's bounce-in easing.
package com.wiyun.engine.actions.ease;

public class EaseBounceIn extends EaseAction {
	public static EaseBounceIn make() {
		return new EaseBounceIn();
	}
}
