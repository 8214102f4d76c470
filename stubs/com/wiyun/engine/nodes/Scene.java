// Stand-in for WiEngine's Scene: the root of a node tree; keys not handled by a subclass are not
// consumed.
package com.wiyun.engine.nodes;

import android.view.KeyEvent;

public class Scene extends Node {
	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}
}
