/*
 * Builds a white loading screen with a looping animation, the game logo, an engine logo and one
 * random tip, then starts resource loading. A CallFunc on the animated sprite calls loadResource
 * by name. That method starts a background thread which loads all resources and only then switches
 * to the main scene, so the animation keeps running while loading goes on.
 */
package com.lc.guessTheWords.layer;

import com.lc.guessTheWords.R;
import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.scene.MainScene;
import com.lc.guessTheWords.util.GameUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LoadingLayer extends ColorLayer {

	/**
	 * Static, and rebuilt on each construction, so the list holds just these three tips.
	 */
	public static List<String> gameLoadingTips;
	public LoadingLayer() {
		super(WYColor4B.make(255, 255, 255, 255));
		
		gameLoadingTips = new ArrayList<String>();
		gameLoadingTips.add("输入正确的汉字拼音首字母即可完成题目");
		gameLoadingTips.add("不知道答案怎么办，可以使用提示道具哦");
		gameLoadingTips.add("时刻保持最新版本，可以获得更多题目和功能哦！");

		// Seven frames at 0.3 seconds each make one loop of about 2.1 seconds, which RepeatForever
		// below repeats.
		Animation animation = new Animation(0, 0.3f, R.drawable.loading_0,
				R.drawable.loading_1, R.drawable.loading_2,
				R.drawable.loading_3, R.drawable.loading_4,
				R.drawable.loading_5, R.drawable.loading_6);
		animation.autoRelease();

		Animate animate = Animate.make(animation);
		animate.autoRelease();

		Sprite sprite = Sprite.make(R.drawable.loading_0);
		addChild(sprite);
		sprite.setPosition(GameSystem.Screen_Width / 2, GameSystem.Screen_Height / 2 + 30);
		sprite.autoRelease();

		Sprite logo = Sprite.make(R.drawable.logo77);
		logo.autoRelease();
		logo.setPosition(GameSystem.Screen_Width / 2, GameSystem.Screen_Height / 2 + 90);
		addChild(logo);
		
		sprite.runAction((Action) RepeatForever.make(animate).autoRelease());

		// 加载资源的回调，按方法名调用
		sprite.runAction((CallFunc) CallFunc.make(this, "loadResource").autoRelease());

		Sprite wilogo = Sprite.make(Texture2D.makePNG(R.drawable.wiengine_logo));
		addChild(wilogo);
		// Anchor (1,0) pins the logo's bottom-right corner 5 units in from the screen's right and
		// bottom edges.
		wilogo.setAnchor(1, 0);
		wilogo.setPosition(WYPoint.make((float) GameSystem.Screen_Width - 5, 5f));
		wilogo.autoRelease();
		
		Random r = new Random(new Date().getTime());
		// nextInt(size) yields 0 to size-1, here 0, 1 or 2, so any of the tips can be picked.
		Label tip = Label.make(gameLoadingTips.get(r.nextInt(gameLoadingTips.size())), 18, 1);
		tip.setColor(WYColor3B.make(0, 0, 0));
		tip.setPosition(GameSystem.Screen_Width / 2, GameSystem.Screen_Height / 2 - 60);
		addChild(tip);
	}

	@SuppressWarnings("unused")
	public void loadResource() {
		new Thread() {
			public void run() {
				GameSystem.loadAllResource();
				// Runs on the loader thread after loading returns, so the menu is shown only once
				// resources exist.
				gotoGameMenu();
			}
		}.start();
	}
	
	public void gotoGameMenu() {
		GameUtil.switchSceneNormal(MainScene.getInstance());	
	}
}
