/*
 * Singleton main-menu scene wrapping a touch-enabled MainLayer; getInstance creates it once under
 * a lock and make returns it. The back key asks MainActivity to show its exit prompt and reports
 * the key as handled.
 */
package com.lc.guessTheWords.scene;

import android.view.KeyEvent;

import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.layer.MainLayer;
import com.wiyun.engine.nodes.Scene;

public class MainScene extends Scene
{
	private static MainScene instance=null; 
	private static Object sync_obj=new Object();
	
	public static Scene make()
	{
		return getInstance();
	}
	
	MainLayer mainLayer=new MainLayer();
	protected MainScene()
	{		
		mainLayer.setTouchEnabled(true);
		addChild(mainLayer);
	}
	
	public static MainScene getInstance()
	{
		synchronized (sync_obj)
		{
			if(instance==null)
			{
				instance=new MainScene();
			}
			return instance;
		}		
	}
	@Override
	public boolean wyKeyDown(KeyEvent event)
	{
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK)
		{
			MainActivity.instance.showExitTips();
			
			// Returning true marks the back key as consumed, so the superclass handling is skipped
			// only for that key.
			return true;
		}else
			return super.wyKeyDown(event);
	}
	
	
}
