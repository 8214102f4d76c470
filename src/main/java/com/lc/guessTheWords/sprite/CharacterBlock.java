/*
 * One cell of the character grid: a background sprite cut from a shared texture strip plus a label
 * for the entered text. Each cell stores its row and column, the targets for its horizontal and
 * vertical words, and their tips. setShowChar and setComplete both write a MatrixCharInfo into the
 * current StageData under the key row*GameSystem.GameColumns+column, so each cell keeps one stored
 * entry. clearBlock resets everything for reuse, and isCorrectPy compares the entered text with
 * either direction's target.
 */
package com.lc.guessTheWords.sprite;

import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.entity.MatrixCharInfo;
import com.lc.guessTheWords.entity.StageData;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;

public class CharacterBlock extends Node
{
	int row,column;

	Sprite background;
	Label showChar;
	
	boolean isCompleted=false;
	
	int horizonWordIndex,verticalWordIndex;
	String horizontalTip="";
	String verticalTip="";
	/**
	 * aimPy holds the horizontal target and verticalAimPy the vertical one. aimChinese is shared
	 * by both directions, so the last setAim call decides it.
	 */
	String aimPy,aimChinese;
	String verticalAimPy;
	
	int currentType=BlockType.Normal;
	
	/**
	 * The last entered text starts as empty so that isCorrectPy can call equals on it without a
	 * null check.
	 */
	String currentPy="";
	public CharacterBlock()
	{
		background=Sprite.make(GameSystem.tex_char_background,getCharBackgroundRect(BlockType.Normal));
		
		background.setPosition(0,0);
		
		showChar=Label.make("", 30);
		showChar.setColor(WYColor3B.make(0, 0, 0));
		showChar.setPosition(0, 0);
		
		addChild(background);
		addChild(showChar);
	}
	
	public int getHorizonWordIndex()
	{
		return horizonWordIndex;
	}

	public void setHorizonWordIndex(int horizonWordIndex)
	{
		this.horizonWordIndex = horizonWordIndex;
	}

	public int getVerticalWordIndex()
	{
		return verticalWordIndex;
	}

	public void setVerticalWordIndex(int verticalWordIndex)
	{
		this.verticalWordIndex = verticalWordIndex;
	}

	public String getVerticalTip()
	{
		return verticalTip;
	}

	public void setVerticalTip(String verticalTip)
	{
		this.verticalTip = verticalTip;
	}

	public String getHorizontalTip()
	{
		return horizontalTip;
	}

	public void setHorizontalTip(String horizontalTip)
	{
		this.horizontalTip = horizontalTip;
	}

	public int getRow()
	{
		return row;
	}
	public void setRow(int row)
	{
		this.row = row;
	}
	public int getColumn()
	{
		return column;
	}
	public void setColumn(int column)
	{
		this.column = column;
	}
	public String getAimPy()
	{
		return aimPy;
	}
	public String getAimChinese()
	{
		return aimChinese;
	}

	public boolean isCompleted()
	{
		return isCompleted;
	}
	
	/**
	 * Marks the cell solved, shows aimChinese and stores a completed entry, replacing any earlier
	 * entry under the same key. For example, with 10 columns, row 2 column 3 uses key 23.
	 */
	public void setComplete()
	{
		isCompleted=true;
		
		showChar.setText(aimChinese);
		
		StageData sd=StageManager.instance.getCurrentStageData();
		MatrixCharInfo mci=new MatrixCharInfo();
		mci.setRow(row);
		mci.setColumn(column);
		mci.setComplete(true);
		sd.getCharInfoList().put(row*GameSystem.GameColumns+column, mci);		
		
	}
	public void setAimHorizon(String py,String chinese)
	{
		this.aimChinese=chinese;
		this.aimPy=py;
	}
	public void setAimVertical(String py,String chinese)
	{
		this.aimChinese=chinese;
		this.verticalAimPy=py;
	}
	
	public int getCurrentType()
	{
		return currentType;
	}
	
	/**
	 * The texture holds 44-pixel square tiles side by side, one per BlockType value. Type 2
	 * (Selected) therefore reads x 88 to 132, and the rect is then passed through
	 * ResolutionIndependent.resolve.
	 */
	private WYRect getCharBackgroundRect(int x)
	{
		return ResolutionIndependent.resolve(WYRect.make(x*44, 0, 44, 44));
	}
	
	public void changeBackgroundType(int type)
	{
		background.setTextureRect(getCharBackgroundRect(type));	
		
		// Only NoChar hides the label; every other type shows it.
		if(type==BlockType.NoChar)
		{
			showChar.setVisible(false);	
		}else
			showChar.setVisible(true);
		
		currentType=type;
		
	}
	
	public void setShowChar(String str)
	{
		// Calls are ignored once the cell is completed, so a solved cell's text and stored entry
		// cannot be overwritten.
		if(!isCompleted)
		{
			showChar.setText(str);
			this.currentPy=str;
			
			StageData sd=StageManager.instance.getCurrentStageData();
			MatrixCharInfo mci=new MatrixCharInfo();
			mci.setRow(row);
			mci.setColumn(column);
			mci.setComplete(false);
			mci.setCharStr(str);
			sd.getCharInfoList().put(row*GameSystem.GameColumns+column, mci);
		}
	}
	
	public void clearBlock()
	{
		changeBackgroundType(BlockType.NoChar);
		isCompleted=false;
		
		horizonWordIndex=0;
		verticalWordIndex=0;
		horizontalTip="";
		verticalTip="";
		
		aimPy =null;
		verticalAimPy=null;
		aimChinese=null;
		currentPy="";
		showChar.setText("");
	}
	/**
	 * Returns true when the cell is solved or the entered text matches either target. After
	 * clearBlock both targets are null, so the result stays false until new targets are set.
	 */
	public boolean isCorrectPy()
	{
		return isCompleted || currentPy.equals(aimPy) || currentPy.equals(verticalAimPy);
	}
	
	public class BlockType
	{
		public static final int Normal=0;
		public static final int NoChar=1;
		public static final int Selected=2;
		public static final int SenseHorizon=3;
		public static final int SenseVertical=4;		
	}
}
