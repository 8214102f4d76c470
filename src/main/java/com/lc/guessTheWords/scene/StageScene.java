/*
 * Singleton stage-selection scene around a touch-enabled StageLayer, created once under a lock.
 * GameScene calls refreshStages when a game ends, and the back key slides back to MainScene.
 */
package com.lc.guessTheWords.scene;

import android.view.KeyEvent;

import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.layer.StageLayer;
import com.lc.guessTheWords.util.GameUtil;
import com.wiyun.engine.nodes.Scene;

public class StageScene extends Scene
{
	private static StageScene instance=null; 
	private static Object sync_obj=new Object();
	
	public static Scene make()
	{
		return getInstance();
	}
	
	StageLayer stageLayer=new StageLayer();
	protected StageScene()
	{		
		stageLayer.setTouchEnabled(true);
		addChild(stageLayer);
	}
	
	public static StageScene getInstance()
	{
		synchronized (sync_obj)
		{
			if(instance==null)
			{
				instance=new StageScene();
			}
			return instance;
		}		
	}
	
	/**
	 * Unlocking is applied before the list is refreshed. The final scroll moves to StageManager's
	 * last stage, so the stage just played is brought into view.
	 */
	public void refreshStages()
	{
		stageLayer.unlockStage();
		stageLayer.unlockExtraStageOnBuyAllStage();
		stageLayer.refreshStages();
		stageLayer.scollToIndex(StageManager.instance.getLastStage());
	}
	@Override
	public boolean wyKeyDown(KeyEvent event)
	{
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK)
		{
			GameUtil.switchSceneTopSlide(MainScene.getInstance());
			
			return true;
		}else
			return super.wyKeyDown(event);
	}
	
	
}
