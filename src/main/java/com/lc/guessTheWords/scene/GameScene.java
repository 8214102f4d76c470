/*
 * Singleton scene that hosts the in-game GameLayer. getInstance creates it lazily under a lock,
 * and make returns that same instance. returnToStageScene switches back to the stage list,
 * refreshes it, ends the game, hides the ad and saves progress on an engine thread. The back key
 * pauses the game instead of leaving it.
 */
package com.lc.guessTheWords.scene;

import android.view.KeyEvent;

import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.layer.GameLayer;
import com.lc.guessTheWords.util.ADHelper;
import com.lc.guessTheWords.util.GameUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

public class GameScene extends Scene
{
	private static GameScene instance=null; 
	private static Object sync_obj=new Object();
	
	public static Scene make()
	{
		return getInstance();
	}
	
	GameLayer gameLayer=new GameLayer();
	protected GameScene()
	{		
		gameLayer.setTouchEnabled(true);
		addChild(gameLayer);
	}
	
	/**
	 * The null check and the assignment sit inside the same lock, so only one GameScene is ever
	 * built even with concurrent callers.
	 */
	public static GameScene getInstance()
	{
		synchronized (sync_obj)
		{
			if(instance==null)
			{
				instance=new GameScene();
			}
			return instance;
		}		
	}
	
	public void returnToStageScene()
	{
		GameUtil.switchSceneFlipX(StageScene.getInstance());
		
		StageScene.getInstance().refreshStages();
		
		gameLayer.endGame();
		
		ADHelper.hideAd();
		
		saveStageData();
		
	}
	/**
	 * Saving is handed to Director.runThread rather than done on the calling thread. The last
	 * stage is read from StageManager when that thread runs.
	 */
	private void saveStageData()
	{
		Director.getInstance().runThread(new Runnable()
		{			
			@Override
			public void run()
			{
				StageManager.instance.saveCurrentStageData(StageManager.instance.getLastStage());
			}
		});
	}
	public void pauseGame()
	{
		// Any exception from pausing is printed and swallowed, so callers continue normally.
		try
		{
			gameLayer.pauseGame();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public boolean wyKeyDown(KeyEvent event)
	{
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK)
		{
			gameLayer.pauseGame();
			
			return true;
		}else
			return super.wyKeyDown(event);
	}	
	
}
