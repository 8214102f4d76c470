/*
 * Singleton scene holding one LoadingLayer, created lazily under a lock. Both the layer and the
 * scene are marked for auto release.
 */
package com.lc.guessTheWords.scene;

import com.lc.guessTheWords.layer.LoadingLayer;
import com.wiyun.engine.nodes.Scene;

public class LoadingScene extends Scene
{
	private static LoadingScene instance=null; 
	private static Object sync_obj=new Object();
	
	public static Scene make()
	{
		return getInstance();
	}
	
	LoadingLayer layer=new LoadingLayer();
	/**
	 * The constructor is private, so getInstance and make are the only ways to obtain the scene.
	 */
	private LoadingScene()
	{				
		layer.autoRelease(true);
		
		addChild(layer);
	}
	
	public static LoadingScene getInstance()
	{
		synchronized (sync_obj)
		{
			if(instance==null)
			{
				instance=new LoadingScene();
				instance.autoRelease(true);
			}
			return instance;
		}		
	}
		
}
