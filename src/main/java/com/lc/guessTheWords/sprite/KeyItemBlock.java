/*
 * One key on the on-screen keyboard: a button with a label showing the key's string. Clicking
 * forwards that string to GameLayer.instance.touchKey, and an empty string produces a hidden,
 * disabled placeholder.
 */
package com.lc.guessTheWords.sprite;

import android.util.Log;

import com.lc.guessTheWords.R;
import com.lc.guessTheWords.layer.GameLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;

public class KeyItemBlock extends Node
{
	Label keyLabel;
	Button keyButton;
	String myKeyString;
	public KeyItemBlock(String keyString)
	{
		// The button is bound to this object and to the method name "onKeyClicked" as a string, so
		// renaming that method would break the link.
		keyButton=Button.make(R.drawable.word_button_normal, R.drawable.word_button_pressed, this, "onKeyClicked");
		keyButton.setPosition(0.0f, 0.0f);
		addChild(keyButton);
		
		keyLabel=Label.make(keyString, 33,1);
		keyLabel.setColor(WYColor3B.make(20, 20, 20));
		keyLabel.setPosition(0.0f, 0.0f);
		addChild(keyLabel);
		
		myKeyString=keyString;
		
		// an empty key is a blank, inactive slot
		if(keyString.equals(""))
		{
			keyLabel.setVisible(false);
			keyButton.setEnabled(false);
		}
	}
	public void onKeyClicked()
	{
		Log.d("click", myKeyString);
		
		GameLayer.instance.touchKey(myKeyString);
	}
	
}
