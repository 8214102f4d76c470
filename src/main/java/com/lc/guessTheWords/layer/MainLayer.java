/*
 * Main menu: a background stretched to the screen, four title sprites that rock back and forth,
 * four buttons, a footer label and a new-version button. Each button names its handler as a
 * string, which the engine calls on click. Handlers either switch engine scenes through GameUtil
 * or post Android work (starting activities, ads, toasts) to the activity's UI thread with
 * runOnUiThread. The constructor also calls MainActivity's UpdateVersion once per menu build.
 */
package com.lc.guessTheWords.layer;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.R;
import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.rank.RankActivity;
import com.lc.guessTheWords.scene.GameScene;
import com.lc.guessTheWords.scene.StageScene;
import com.lc.guessTheWords.scene.ToolShopScene;
import com.lc.guessTheWords.util.ADHelper;
import com.lc.guessTheWords.util.GameUtil;
import com.lc.guessTheWords.util.offer.OfferHelper;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

public class MainLayer extends Layer {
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
	 * 新游戏按钮
	 */
	Button btn_newgame;
	
	/**
	 * 继续游戏按钮
	 */
	Button btn_continue;
	
	/**
	 * 榜单按钮
	 */
	Button btn_toplist;
	
	/**
	 * 商店按钮
	 */
	Button btn_shop;
	
	Label studioInfo;
	
	public MainLayer()
	{	
		background = Sprite.make(GameSystem.tex_main_background);
		background.setAnchor(0.0f,0.0f);		
		background.setPosition(WYPoint.make(0.0f, 0.0f));
		// Scale is screen size over texture size on each axis, so with anchor (0,0) at the origin
		// the image fills the whole screen whatever its aspect ratio.
		background.setScaleX(GameSystem.Screen_Width/ GameSystem.tex_main_background.getWidth());
		background.setScaleY(GameSystem.Screen_Height/GameSystem.tex_main_background.getHeight());
		addChild(background);
			
		loadTitle();
		
		loadButtons();
		
		studioInfo = Label.make("Demo Works Presents 2012-2014",24);
		studioInfo.setColor(WYColor3B.make(200, 200, 200));
		studioInfo.setPosition(240, 5);
		studioInfo.setAnchorY(0);
		addChild(studioInfo);		
		
		// Same image for normal and pressed; the 1.1 click scale is the only press feedback.
		Button downloadNew = Button.make(R.drawable.intro_newversion,R.drawable.intro_newversion,this,"onDownloadNewClicked");
		downloadNew.setClickScale(1.1f);
		downloadNew.setPosition(240, 87);	
		addChild(downloadNew);
		
		MainActivity.instance.UpdateVersion();
		
	}	
	
	@SuppressWarnings("unused")
	public void onDownloadNewClicked() {
	// The view intent is started from the UI thread via runOnUiThread rather than from the click
	// callback's thread.
	MainActivity.instance.runOnUiThread(new Runnable() {
			
			public void run() {
				Uri uri = Uri.parse("http://down.mumayi.com/272352");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				MainActivity.instance.startActivity(intent);				
			}
		});	
	}	
	
	/**
	 * Handler names are passed as strings, so renaming a handler method needs its string changed
	 * here too. Buttons share x 240 and step down by 93 units: 531, 438, 345, 252.
	 */
	private void loadButtons()
	{
		btn_newgame = Button.make(R.drawable.button_startgame_normal,R.drawable.button_startgame_press,this,"onNewGameClicked");
		btn_newgame.setPosition(240, 531);
		addChild(btn_newgame);
		
		btn_continue = Button.make(R.drawable.button_continue_normal,R.drawable.button_continue_press,this,"onContinueClicked");
		btn_continue.setPosition(240, 438);
		addChild(btn_continue);
		
		btn_toplist = Button.make(R.drawable.button_toplist_normal,R.drawable.button_toplist_press,this,"onToplistClicked");
		btn_toplist.setPosition(240, 345);
		addChild(btn_toplist);
		
		btn_shop = Button.make(R.drawable.button_shop_normal,R.drawable.button_shop_press,this,"onShopClicked");
		btn_shop.setPosition(240, 252);
		addChild(btn_shop);
	}
	
	/**
	 * 设置标题动画
	 */
	private void loadTitle()
	{
		title_feng = Sprite.make(GameSystem.tex_title_feng);
		// Title letters sit in a row at y 711, about 112 units apart: 73, 186, 297, 408.
		title_feng.setPosition(73, 711);
		
		title_kuang = Sprite.make(GameSystem.tex_title_kuang);
		title_kuang.setPosition(186, 711);

		title_tian = Sprite.make(GameSystem.tex_title_tian);
		title_tian.setPosition(297, 711);

		title_zi = Sprite.make(GameSystem.tex_title_zi);
		title_zi.setPosition(408, 711);

		addChild(title_feng);
		addChild(title_kuang);
		addChild(title_tian);
		addChild(title_zi);	
		
		// Different periods (0.9, 0.8, 1.1 s) keep the four letters swinging out of step; each
		// swings 3 degrees either side.
		setRotate(title_feng, 0.9f, 3);
		setRotate(title_kuang, 0.8f, 3);
		setRotate(title_tian, 1.1f, 3);
		setRotate(title_zi, 0.9f, 3);
	}
	
	/**
	 * Rotates from -toAngle to +toAngle over time seconds, then the reversed action swings back,
	 * and the pair repeats forever; with time 0.9 and toAngle 3, a swing from -3 to 3 and back
	 * takes 1.8 seconds.
	 */
	@SuppressWarnings("unchecked")
	private void setRotate(Sprite target, float time, float toAngle) {		
		IntervalAction rotate = (IntervalAction) RotateTo.make(time, -1.0f * toAngle, toAngle).autoRelease();
		IntervalAction back = (IntervalAction) rotate.reverse().autoRelease();
		IntervalAction seq = (IntervalAction) Sequence.make(rotate,back).autoRelease();
		Action repeat = (Action) RepeatForever.make(seq).autoRelease();
		target.runAction(repeat);
	}
	@SuppressWarnings("unused")
	public void onNewGameClicked()
	{		
		Log.d("click", "new game");
		// The stage list is refreshed after the switch so lock states reflect stage data saved
		// since the layer was built.
		GameUtil.switchSceneBottomSlide(StageScene.getInstance());
		StageScene.getInstance().refreshStages();
	}
	
	@SuppressWarnings("unused")
	public void onContinueClicked() {
		Log.d("click","continue");
		// A last stage above 0 means there is a saved game to resume; otherwise a toast on the UI
		// thread reports that no saved record exists.
		if (StageManager.instance.getLastStage() > 0) {
			GameUtil.switchSceneFlipX(GameScene.getInstance());
			// The game scene is switched to before the stage starts, because GameLayer.instance is
			// used right after getInstance.
			GameLayer.instance.startGame(StageManager.instance.getLastStage());
			
			// The ad is posted to the UI thread only after the game has started.
			MainActivity.instance.runOnUiThread(new Runnable() {
				public void run() {
					ADHelper.showAd();
				}
			});			
		} else {
			MainActivity.instance.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(MainActivity.instance, "没有保存的游戏记录", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	
	@SuppressWarnings("unused")
	public void onToplistClicked()
	{
		Log.d("click","toplist");
		MainActivity.instance.runOnUiThread(new Runnable() {
			
			public void run() {
				// The ranking screen is a separate Android activity, started on the UI thread.
				Intent intent = new Intent(MainActivity.instance,RankActivity.class);
				MainActivity.instance.startActivity(intent);
				
			}
		});
	}
	
	@SuppressWarnings("unused")
	public void onShopClicked()
	{
		Log.d("click","Shop");
		// Order here: switch to the shop scene, refresh coins, set the activity's isLayerLoaded
		// flag, update the shop's coin display, then refresh coins again.
		GameUtil.switchSceneBottomSlide(ToolShopScene.getInstance());
		OfferHelper.updateCoins(MainActivity.instance);
		MainActivity.instance.isLayerLoaded = true;
		ToolShopScene.getInstance().updateCoins();
		OfferHelper.updateCoins(MainActivity.instance);				
	}
}
