// Stand-in for WiEngine's Node: a plain node tree with position, anchor, scale, visibility, z order
// and colour, drawing nothing. Actions run when the node is in the running scene: at once when it
// already is, else when it enters.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseObject {
	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> pendingActions = new ArrayList<Action>();
	private Node parent;
	private boolean running;
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, scaleX = 1, scaleY = 1, width, height;
	private boolean visible = true;
	private int zOrder;
	private WYColor3B color = WYColor3B.make(255, 255, 255);

	public void addChild(Node child) {
		synchronized (children) {
			children.add(child);
		}
		child.parent = this;
		if (running)
			child.onEnter();
	}

	/**
	 * cleanup is ignored in this stub; in WiEngine, true also stops the child's actions.
	 */
	public void removeChild(Node child, boolean cleanup) {
		synchronized (children) {
			children.remove(child);
		}
		child.parent = null;
		child.onExit();
	}

	public List<Node> getChildren() {
		synchronized (children) {
			return new ArrayList<Node>(children);
		}
	}

	public Node getParent() {
		return parent;
	}

	public void onEnter() {
		running = true;
		List<Action> actions;
		synchronized (pendingActions) {
			actions = new ArrayList<Action>(pendingActions);
			pendingActions.clear();
		}
		for (Action action : actions)
			action.start(this);
		for (Node child : getChildren())
			child.onEnter();
	}

	public void onExit() {
		running = false;
		for (Node child : getChildren())
			child.onExit();
	}

	public void runAction(Action action) {
		if (running) {
			action.start(this);
		} else {
			synchronized (pendingActions) {
				pendingActions.add(action);
			}
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorX(float x) {
		anchorX = x;
	}

	public void setAnchorY(float y) {
		anchorY = y;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setZOrder(int z) {
		zOrder = z;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Empty in this stub; in WiEngine it decides whether the anchor point shifts the node's
	 * position.
	 */
	public void setRelativeAnchorPoint(boolean relative) {
	}
}
