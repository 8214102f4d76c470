/*
 * Singleton tool-shop scene wrapping a touch-enabled ToolShopLayer, created lazily under a lock.
 * The back key slides back to MainScene, and updateCoins lets callers on any thread have the
 * layer's count redrawn.
 */
package com.lc.guessTheWords.scene;

import android.view.KeyEvent;

import com.lc.guessTheWords.layer.ToolShopLayer;
import com.lc.guessTheWords.util.GameUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

public class ToolShopScene extends Scene
{
	private static ToolShopScene instance=null; 
	private static Object sync_obj=new Object();
	
	public static Scene make()
	{
		return getInstance();
	}
	
	ToolShopLayer layer=new ToolShopLayer();
	protected ToolShopScene()
	{		
		layer.setTouchEnabled(true);
		addChild(layer);
	}
	
	public static ToolShopScene getInstance()
	{
		synchronized (sync_obj)
		{
			if(instance==null)
			{
				instance=new ToolShopScene();
			}
			return instance;
		}		
	}
	
	/**
	 * The layer is updated through runOnGLThread, so the redraw happens on the engine's GL thread
	 * whichever thread calls this method.
	 */
	public void updateCoins()
	{
		Director.getInstance().runOnGLThread(new Runnable()
		{			
			@Override
			public void run()
			{
				layer.updateCount();
			}
		});
		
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
