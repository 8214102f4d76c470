// Stand-in for WiEngine's native-object base: autoRelease hands the object back, nothing is freed.
package com.wiyun.engine;

public class BaseObject {
	public BaseObject autoRelease() {
		return this;
	}

	public BaseObject autoRelease(boolean release) {
		return this;
	}
}
