// Stand-in for WiEngine's ColorLayer: a layer that keeps its fill colour.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	public ColorLayer(WYColor4B color) {
		setColor(WYColor3B.make(color.r, color.g, color.b));
	}
}
