// Stand-in for WiEngine's nine-patch sprite.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class NinePatchSprite extends Sprite {
	/**
	 * patchRect is ignored in this stub; in WiEngine it marks the stretchable part of the texture.
	 */
	public static NinePatchSprite make(Texture2D texture, WYRect patchRect) {
		NinePatchSprite s = new NinePatchSprite();
		s.setTexture(texture);
		return s;
	}
}
