// Stand-in for WiEngine's easing action.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseAction extends IntervalAction {
}
