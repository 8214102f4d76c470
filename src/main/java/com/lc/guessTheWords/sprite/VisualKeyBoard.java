package com.lc.guessTheWords.sprite;

import com.lc.guessTheWords.R;
import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.layer.GameLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;

/**
 * The on-screen keyboard under the grid: three rows of 8 keys, the 23 letters that begin pinyin
 * syllables (no I, U, V) and the lamp key, which shows how many lamps are left.
 */
public class VisualKeyBoard extends Node
{
	/**
	 * 23 letters plus the lamp key fill exactly three rows of 8.
	 */
	static final String Keys = "ABCDEFGHJKLMNOPQRSTWXYZ";
	static final int KeysPerRow = 8;

	Button lampButton;
	Label lampCount;

	public VisualKeyBoard()
	{
		for (int i = 0; i < Keys.length(); i++)
		{
			KeyItemBlock key = new KeyItemBlock(String.valueOf(Keys.charAt(i)));
			placeKey(key, i);
			addChild(key);
		}

		lampButton = Button.make(R.drawable.lamp_button_normal, R.drawable.lamp_button_pressed, this, "onLampClicked");
		placeKey(lampButton, Keys.length());
		addChild(lampButton);

		lampCount = Label.make("", 24, 1);
		lampCount.setColor(WYColor3B.make(20, 20, 20));
		// The count shares the lamp key's slot and, added after it, is drawn over the button.
		placeKey(lampCount, Keys.length());
		addChild(lampCount);
		updateLampCount();
	}

	// Key i sits in row i / 8 counted from the top, so the first row is the highest.
	private void placeKey(Node key, int i)
	{
		// Adding a whole row, not 7, leaves room for the lamp key after the letters: (23 + 8) / 8
		// = 3 rows, so key 0 sits at 2.5 key heights and the lamp, index 23, at column 7, 0.5
		// high.
		int rows = (Keys.length() + KeysPerRow) / KeysPerRow;
		key.setPosition(GameSystem.KeyWidth * (i % KeysPerRow + 0.5f), GameSystem.KeyHeight * (rows - i / KeysPerRow - 0.5f));
	}

	public void onLampClicked()
	{
		GameLayer.instance.touchKey("lamp");
	}

	public void updateLampCount()
	{
		lampCount.setText("" + StageManager.instance.getLampCount());
	}
}
