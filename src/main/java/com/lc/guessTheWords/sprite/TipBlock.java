/*
 * Shows the word-puzzle hint area. A centred instruction label is shown until a cell is chosen.
 * After that, two coloured labels show the horizontal and vertical hints for the word crossing
 * that cell. setTip switches to the hint labels and scales their font by hint length, and
 * setDefault switches back.
 */
package com.lc.guessTheWords.sprite;

import com.lc.guessTheWords.core.GameSystem;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;

public class TipBlock extends Node {
	Label verticalTip;
	Label horizontalTip;
	Label noTip;
	public TipBlock() {

		verticalTip =Label.make("竖:",GameSystem.TipFontSize,1);
		verticalTip.setColor(WYColor3B.make(206, 231, 92));
		// The two hint labels sit 31.75 above and below the centred instruction label, and each
		// wraps at the screen width minus 8.
		verticalTip.setPosition(0, -31.75f);
		verticalTip.setLineWidth(GameSystem.Screen_Width - 8);
		addChild(verticalTip);
		
		horizontalTip =Label.make("横:",GameSystem.TipFontSize,1);
		horizontalTip.setColor(WYColor3B.make(255, 211, 88));
		horizontalTip.setPosition(0, 31.75f);
		horizontalTip.setLineWidth(GameSystem.Screen_Width - 8);
		addChild(horizontalTip);
		noTip =Label.make("请点击选中空格在点击字母输入答案",GameSystem.TipFontSize,1);
		noTip.setColor(WYColor3B.make(255, 255, 255));
		noTip.setPosition(0, 0);
		addChild(noTip);
		verticalTip.setVisible(false);
		horizontalTip.setVisible(false);
	}

	public void setDefault() {
		verticalTip.setVisible(false);
		horizontalTip.setVisible(false);
		noTip.setVisible(true);
	}

	public void setTip(String hTip, String vTip) {
		noTip.setVisible(false);
		verticalTip.setFontSize(GameSystem.TipFontSize);
		verticalTip.setVisible(true);
		horizontalTip.setFontSize(GameSystem.TipFontSize);
		horizontalTip.setVisible(true);
		// A hint over 34 characters drops to size 21 and one under 13 rises to 27. Otherwise the
		// label keeps the TipFontSize set just above, so a 20-character hint stays at TipFontSize.
		if (hTip.length() > 34)
			horizontalTip.setFontSize(21);
		else if (hTip.length() < 13)
			horizontalTip.setFontSize(27);
		
		if (vTip.length() > 34)
			verticalTip.setFontSize(21);
		else if (vTip.length() < 13)
			verticalTip.setFontSize(27);
		// An empty hint clears the label completely, so no bare prefix is left on screen.
		if (!hTip.equals("")) {
			horizontalTip.setText("横:"+hTip);
		} else {
			horizontalTip.setText("");
		}
		if (!vTip.equals("")) {
			verticalTip.setText("竖:"+vTip);
		} else {
			verticalTip.setText("");
		}
	}
}
