// Stand-in for WiEngine's Action: started on its target node when that node is in the running
// scene; the base action does nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public class Action extends BaseObject {
	public interface Callback {
		void onStart(int tag);

		void onStop(int tag);

		void onUpdate(int tag, float percent);
	}

	protected Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start(Node target) {
	}
}
