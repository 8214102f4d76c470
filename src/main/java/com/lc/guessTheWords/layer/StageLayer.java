/*
 * Stage-select screen: a vertical scrolling list with one StageBlock per stage, built once in the
 * constructor. A stage counts as unlocked exactly when StageManager's stage-data map has an entry
 * for its number. loadStages and refreshStages derive block lock states from that map, and
 * unlockStage adds entries to it. The constructor scrolls to the last played stage once the list
 * exists.
 */
package com.lc.guessTheWords.layer;

import com.lc.guessTheWords.R;
import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.entity.StageData;
import com.lc.guessTheWords.scene.MainScene;
import com.lc.guessTheWords.sprite.StageBlock;
import com.lc.guessTheWords.util.GameUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;

import java.util.HashMap;

public class StageLayer extends Layer {
	/**
	 * 背景图
	 */
	Sprite background;
	
	/**
	 * 标题
	 */
	
	Sprite title_feng;
	Sprite title_kuang;
	Sprite title_tian;
	Sprite title_zi;
	
	/**
	 * 关卡图
	 */
	HashMap<Integer,StageBlock> stages = new HashMap<Integer,StageBlock>();
	ScrollableLayer layer;
	Button btnReturn;
	Label stageTip;
	
	public StageLayer()
	{
		background = Sprite.make(GameSystem.tex_game_background);
		background.setAnchor(0.0f,0.0f);		
		background.setPosition(WYPoint.make(0.0f, 0.0f));
		background.setScaleX(GameSystem.Screen_Width/ GameSystem.tex_game_background.getWidth());
		background.setScaleY(GameSystem.Screen_Height/GameSystem.tex_game_background.getHeight());
		addChild(background);
		
		loadTitle();
		loadStages();
		
		
		btnReturn = Button.make(R.drawable.button_return,R.drawable.button_return_pressed, this, "onReturnClick");
		btnReturn.setPosition(411, 745);
		addChild(btnReturn);
		
		stageTip = Label.make("完成50%以上的词条可以解锁后下一个关卡", 22, 1);
		stageTip.setColor(WYColor3B.make(255, 255, 255));
		stageTip.setAnchorY(0);
		stageTip.setPosition(240,8);
		addChild(stageTip);
		// Must follow loadStages, since scrolling uses the layer that method creates.
		scollToIndex(StageManager.instance.getLastStage());
	}
	
	private void loadStages()
	{
	
		layer = ScrollableLayer.make();
		// 150 units of height are left for the title row above and the tip below.
		layer.setContentSize(GameSystem.Screen_Width, GameSystem.Screen_Height - 150);

		layer.setRelativeAnchorPoint(true);
		layer.setPosition(GameSystem.Screen_Width / 2, GameSystem.Screen_Height/2 - 25);
		layer.setVertical(true);
		// Equal left and right margins of (screen width - block width) / 2 center each block.
		layer.setLeftMargin((GameSystem.Screen_Width - GameSystem.tex_stage_block.getWidth()) / 2);
		layer.setRightMargin((GameSystem.Screen_Width - GameSystem.tex_stage_block.getWidth()) / 2);
		layer.setTopMargin(50);
		layer.setBottomMargin(55);
		addChild(layer);

		NinePatchSprite vThumb = NinePatchSprite.make(
				Texture2D.makePNG(R.drawable.vertical_thumb), WYRect.make(
						DP(5), DP(7), DP(1), DP(1)));
		layer.setVerticalThumb(vThumb);
		layer.setThumbFadeOutTime(2);

		for(int i = 0; i < GameSystem.stageCount; i++) {			
			// Blocks are placed in reverse: with 3 stages, stage 3 sits at y 0, stage 2 at 90 and
			// stage 1 at 180, so stage 1 is at the top of the list.
			int stageIndex = GameSystem.stageCount - i;
			
			StageBlock stageBlock = new StageBlock(stageIndex);		
			stageBlock.setPosition(0, i * 90);
			layer.addScrollableChild(stageBlock);
			stages.put(stageIndex, stageBlock);
			
			if(StageManager.instance.getStageDatas().containsKey(stageIndex)) {
				stageBlock.setLockStatus(false);
			} else {
				stageBlock.setLockStatus(true);
			}
		}	
	}
	
	/**
	 * 前一关完成率达到50%时解锁第一个未解锁的关卡
	 */
	public void unlockStage() {
		// Finds the first stage from 2 up that has no data and unlocks it only if the stage before
		// it is at least half complete; the break stops at that first gap either way, so one call
		// unlocks at most one stage. Example: stages 1 and 2 unlocked and stage 2 at 12 of 20
		// words gives 0.6, so stage 3 gets new data and is saved.
		for (int i = 2; i <= GameSystem.stageCount; i++) {
			if(!StageManager.instance.getStageDatas().containsKey(i))	{
				if (getComplateRate(i - 1) >= 0.5f) {
					StageManager.instance.getStageDatas().put(i, new StageData());
					StageManager.instance.saveCurrentStageData(i);
				}
				break;
			}
		}
	}
	
	public void unlockExtraStageOnBuyAllStage(){
		//补充解锁额外关卡
		if(StageManager.instance.isBuyAllStages()) {
			// Acts only when all stages were bought and the stored stage count is below the
			// current one, then records the current count so later calls do nothing until
			// stageCount grows.
			if(StageManager.instance.getLastStageCount() < GameSystem.stageCount) {
				StageManager.instance.unlockAllStages();
				StageManager.instance.setLastStageCount(GameSystem.stageCount);
			}
		}		
	}
	
	private float getComplateRate(int i) {
		// A stage with no data counts as 0; otherwise the completed count is cast to float before
		// dividing by the stage's word count, so 12 / 20 gives 0.6 rather than integer 0.
		if(StageManager.instance.getStageDatas().get(i) == null) {
			return 0;
		} else {
			return (float) StageManager.instance.getStageDatas().get(i).getComplateCount() / StageManager.instance.mapWordCounts.get(i);
		}		
	}
	
	public void refreshStages() {
		// Only unlocked blocks refresh their displayed info; locked ones just get the lock state.
		for(int i = 1; i <= GameSystem.stageCount; i ++) {						
			if(StageManager.instance.getStageDatas().containsKey(i)) {
				stages.get(i).setLockStatus(false);
				stages.get(i).refreshStageInfo();
			} else {
				stages.get(i).setLockStatus(true);
			}			
		}
	}
	
	
	public void scollToIndex(int index)
	{	
		// With no saved last stage the list stays at its initial offset.
		if(StageManager.instance.getLastStage() > 0 ) {
			// Stage n's block sits at (180 - n) * 90 (see loadStages), so that is its offset.
			layer.setOffsetY((GameSystem.stageCount - index) * 90);
		}
	}
	
	/**
	 * Converts a dp value to pixels for the current screen density through the engine.
	 */
	private float DP(float dpValue) {
		return ResolutionIndependent.resolveDp(dpValue);
	}
	
	/**
	 * 设置标题
	 */
	private void loadTitle()
	{
		title_feng = Sprite.make(GameSystem.tex_title_feng);
		title_feng.setPosition(73, 745);	
		// Smaller copies of the menu title at 0.6 scale, 60 units apart on the same row (y 745) as
		// the return button.
		title_feng.setScale(0.6f);
		
		title_kuang = Sprite.make(GameSystem.tex_title_kuang);
		title_kuang.setPosition(133, 745);
		title_kuang.setScale(0.6f);
		
		title_tian = Sprite.make(GameSystem.tex_title_tian);
		title_tian.setPosition(193, 745);
		title_tian.setScale(0.6f);
		
		title_zi = Sprite.make(GameSystem.tex_title_zi);
		title_zi.setPosition(253, 745);
		title_zi.setScale(0.6f);
		
		addChild(title_feng);
		addChild(title_kuang);
		addChild(title_tian);
		addChild(title_zi);	
		
	}

	/**
	 * Slides back to the main menu scene.
	 */
	@SuppressWarnings("unused")
	public void onReturnClick() {
		GameUtil.switchSceneTopSlide(MainScene.getInstance());
	}
}
