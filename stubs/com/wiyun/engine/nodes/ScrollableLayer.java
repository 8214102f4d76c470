// Stand-in for WiEngine's ScrollableLayer: holds its scrollable children and scroll offset; no
// scrolling is drawn.
package com.wiyun.engine.nodes;

public class ScrollableLayer extends Layer {
	private float offsetY;

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	public void addScrollableChild(Node child) {
		addChild(child);
	}

	public void setVertical(boolean vertical) {
	}

	public void setLeftMargin(float margin) {
	}

	public void setRightMargin(float margin) {
	}

	public void setTopMargin(float margin) {
	}

	public void setBottomMargin(float margin) {
	}

	public void setVerticalThumb(NinePatchSprite thumb) {
	}

	public void setThumbFadeOutTime(float seconds) {
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
}
