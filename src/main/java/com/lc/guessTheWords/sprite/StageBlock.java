/*
 * One row in the stage list: normal and locked backgrounds, the stage number, a go button, a star
 * rating, and labels for completed words, play time and score. refreshStageInfo pulls the stage's
 * StageData and word count from StageManager, and setLockStatus swaps between the locked and
 * normal look. Clicking the button switches to GameScene, starts the stage in GameLayer.instance
 * and shows the ad.
 */
package com.lc.guessTheWords.sprite;

import com.lc.guessTheWords.R;
import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.entity.StageData;
import com.lc.guessTheWords.layer.GameLayer;
import com.lc.guessTheWords.scene.GameScene;
import com.lc.guessTheWords.util.ADHelper;
import com.lc.guessTheWords.util.GameUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;

import java.text.DecimalFormat;

public class StageBlock extends Node
{
	int stageIndex;
	Sprite background;
	Sprite background_locked;
	AtlasLabel stageLabel;

	StarRate rate;
	Label complateInfo;
	Label useTime;
	Label score;
	
	Button button;
	/**
	 * A single formatter is shared by all rows and always prints two digits, so 5 seconds becomes
	 * "05".
	 */
	static DecimalFormat secondFormat=new DecimalFormat("00");
	public StageBlock(int stage)
	{	
		background_locked=Sprite.make(GameSystem.tex_stage_block_locked);
		background_locked.setAnchorX(0.0f);
		background_locked.setPosition(0.0f, 0.0f);
		background_locked.setVisible(false);//default, not locked
		addChild(background_locked);		
		
		background=Sprite.make(GameSystem.tex_stage_block);
		background.setAnchorX(0.0f);
		background.setPosition(0.0f, 0.0f);		
		addChild(background);
		
		stageLabel=AtlasLabel.make(stage+"", GameSystem.tex_numbers_48, GameSystem.charMap);
		stageLabel.setAnchorX(0.5f);
		stageLabel.setPosition(39.0f, 0.0f);
		stageLabel.setColor(WYColor3B.make(10, 10, 10));
		stageLabel.setScaleX(0.8f);
		
		addChild(stageLabel);
		
		stageIndex=stage;
		
		// The button calls onClick on this object by name, so that method has to keep its name.
		button=Button.make(R.drawable.button_go_normal, R.drawable.button_go_pressed, this, "onClick");
		button.setPosition(371.0f, 0.0f);
		addChild(button);
		
		complateInfo=Label.make("0/24", 20);
		complateInfo.setColor(WYColor3B.make(10, 10, 10));
		complateInfo.setPosition(174.0f, -22.0f);
		addChild(complateInfo);
		
		useTime=Label.make("0'00", 20);
		useTime.setColor(WYColor3B.make(10, 10, 10));
		useTime.setAnchorX(0.0f);
		useTime.setPosition(271.0f, -22.0f);
		addChild(useTime);
		
		rate=new StarRate();
		rate.setPosition(135, 20);
		addChild(rate);
		
		score=Label.make("0", 23,1);
		score.setColor(WYColor3B.make(200, 150, 28));
		score.setAnchorX(0.0f);
		score.setPosition(209.0f, 19.0f);
		
		addChild(score);	
		
		refreshStageInfo();
		
	}
	
	public void onClick()
	{
		GameUtil.switchSceneFlipX(GameScene.getInstance());
		
		GameLayer.instance.startGame(stageIndex);
		
		ADHelper.showAd();		
	}
	
	public void refreshStageInfo()
	{
		// Stages with no entry in mapWordCounts fall back to 24 words, which matches the initial
		// "0/24" label.
		int stageCount=24;
        if(StageManager.instance.mapWordCounts.containsKey(stageIndex))
        	stageCount=StageManager.instance.mapWordCounts.get(stageIndex);
        
		StageData sd=StageManager.instance.getStageDatas().get(stageIndex);
		// A stage without saved data leaves the labels and stars as they were, which on first
		// build means the defaults.
		if(sd!=null)
		{
			// The rating is completed words over total words; for example, 12 of 24 gives 0.5,
			// which StarRate shows as two stars.
			rate.setRate(((float)sd.getComplateCount())/stageCount);
			complateInfo.setText(sd.getComplateCount()+"/"+stageCount);
			score.setText(sd.getScore()+"");
			useTime.setText(getUseTimeStr(sd.getTotalSeconds()));
		}

	}

	
	/**
	 * Output is minutes, an apostrophe, then two-digit seconds; for example, 125 seconds gives
	 * "2'05".
	 */
	private String getUseTimeStr(long totalSeconds)
	{
		return totalSeconds/60+"'"+secondFormat.format(totalSeconds%60);
	}
	
	public void setLockStatus(boolean lock)
	{
		// Locking hides the normal background, the button and all stats, and shows only the locked
		// background. The stage number stays visible either way.
		if(lock)
		{
			background.setVisible(false);
			button.setVisible(false);
			background_locked.setVisible(true);
			rate.setVisible(false);
			complateInfo.setVisible(false);
			useTime.setVisible(false);
			score.setVisible(false);
		}else
		{
			background.setVisible(true);
			button.setVisible(true);
			background_locked.setVisible(false);
			rate.setVisible(true);
			complateInfo.setVisible(true);
			useTime.setVisible(true);
			score.setVisible(true);
		}
	}
	
}
