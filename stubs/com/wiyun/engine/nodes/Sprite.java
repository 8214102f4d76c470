// Stand-in for WiEngine's Sprite: keeps its texture and texture rect, draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private Texture2D texture;
	private WYRect textureRect;

	public static Sprite make(Texture2D texture) {
		Sprite s = new Sprite();
		s.setTexture(texture);
		return s;
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite s = make(texture);
		s.setTextureRect(rect);
		return s;
	}

	public static Sprite make(int resId) {
		return make(Texture2D.makePNG(resId));
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public Texture2D getTexture() {
		return texture;
	}

	/**
	 * Only stored here; WiEngine draws just this region of the texture.
	 */
	public void setTextureRect(WYRect rect) {
		textureRect = rect;
	}
}
