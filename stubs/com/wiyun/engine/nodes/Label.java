// Stand-in for WiEngine's Label: keeps its text and font size, draws nothing.
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;
	private float fontSize;

	public static Label make(String text, float fontSize) {
		Label l = new Label();
		l.text = text;
		l.fontSize = fontSize;
		return l;
	}

	public static Label make(String text, float fontSize, int style) {
		return make(text, fontSize);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public void setLineWidth(float width) {
	}
}
