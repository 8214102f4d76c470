/*
 * Builds the in-game shop screen and handles its purchases, spending the gold balance kept by
 * StageManager.instance. The constructor places a background, a return button, gold and lamp
 * counters and the purchase buttons, each wired by method name to a click handler on this layer.
 * Each buy handler checks the balance against a fixed price, deducts it, records the purchase in
 * StageManager, then refreshes the counters and hides the button of a one-time purchase. When gold
 * is short, the handler opens the offer screen instead. Analytics events and toasts are posted to
 * the Android UI thread.
 */
package com.lc.guessTheWords.layer;

import android.widget.Toast;

import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.R;
import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.scene.MainScene;
import com.lc.guessTheWords.util.GameUtil;
import com.lc.guessTheWords.util.offer.OfferHelper;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

public class ToolShopLayer extends Layer
{
	Sprite background;
	Button btnGetCoins;
	Button btnBuyAllStages;
	Button btnBuyLamp;
	Button btnBuyNoAd;
	Label currentLampCount;
	AtlasLabel currentGoldCount;
	Button btnReturn;

	public ToolShopLayer()
	{
		// The sprite is stretched to fill the screen: each scale factor divides a screen dimension
		// by a texture dimension. The bottom-left anchor makes the scaling grow from the origin.
		background = Sprite.make(GameSystem.tex_shop_background);
		background.setAnchor(0, 0);
		background.setPosition(WYPoint.make(0, 0));
		background.setScaleX((float) GameSystem.Screen_Width
				/ (float) GameSystem.tex_game_background.getWidth());
		background.setScaleY((float) GameSystem.Screen_Height
				/ (float) GameSystem.tex_game_background.getHeight());

		addChild(background);

		// Button callbacks are named by string, so a handler renamed without updating this string
		// no longer gets the click.
		btnReturn = Button.make(R.drawable.button_return,
				R.drawable.button_return_pressed, this, "onReturnClick");
		btnReturn.setPosition(411, 735);
		addChild(btnReturn);

		currentGoldCount = AtlasLabel.make(""
				+ StageManager.instance.getGoldCount(),
				GameSystem.tex_numbers_48, GameSystem.charMap);
		currentGoldCount.setColor(WYColor3B.make(255, 255, 0));
		currentGoldCount.setAnchorX(0);
		currentGoldCount.setPosition(130, 640);
		addChild(currentGoldCount);

		btnBuyAllStages = Button.make(R.drawable.button_buy_normal,
				R.drawable.button_buy_pressed, this, "onBuyAllStagesClick");
		btnBuyAllStages.setPosition(328, 476);
		addChild(btnBuyAllStages);

		// Must run after btnBuyAllStages is created, since it hides that button when the purchase
		// is already recorded.
		updateAllStageBtn();

		btnBuyLamp = Button.make(R.drawable.button_buy_normal,
				R.drawable.button_buy_pressed, this, "onBuyLampClick");
		btnBuyLamp.setPosition(328, 312);
		addChild(btnBuyLamp);

		btnBuyNoAd = Button.make(R.drawable.button_buy_normal,
				R.drawable.button_buy_pressed, this, "onBuyNoADClick");
		btnBuyNoAd.setPosition(328, 140);
		addChild(btnBuyNoAd);

		// Same ordering rule as above: btnBuyNoAd has to exist before it can be hidden.
		updateNoAdBtn();

		btnGetCoins = Button.make(R.drawable.button_getgold_normal,
				R.drawable.button_getgold_pressed, this, "onGetGoldClick");
		btnGetCoins.setPosition(240, 58);
		addChild(btnGetCoins);

		currentLampCount = Label.make(""
				+ StageManager.instance.getLampCount(), 28, 1);
		currentLampCount.setAnchorX(0);
		currentLampCount.setColor(WYColor3B.make(255, 255, 255));
		currentLampCount.setPosition(164, 309);
		addChild(currentLampCount);

	}
	
	/**
	 * Re-reads both balances from StageManager. Call it after any change to gold or lamps so the
	 * labels match.
	 */
	public void updateCount()
	{
		currentGoldCount.setText(""+StageManager.instance.getGoldCount());
		currentLampCount.setText(""+StageManager.instance.getLampCount());
	}
	
	private void updateAllStageBtn()
	{
		if(StageManager.instance.isBuyAllStages())
		{
			btnBuyAllStages.setVisible(false);
		}
	}
	
	private void updateNoAdBtn()
	{
		if(StageManager.instance.isBuyNoAD())
		{
			btnBuyNoAd.setVisible(false);
		}
	}
	
	public void onGetGoldClick()
	{
		OfferHelper.showOffer(MainActivity.instance, null, null);
	}
	
	/**
	 * Costs 5 gold for one lamp. For example, 7 gold becomes 2 gold and the lamp count rises by
	 * one. With 4 gold nothing changes and the offer screen opens with a prompt.
	 */
	public synchronized void onBuyLampClick()
	{
		if(StageManager.instance.getGoldCount()>=5)
		{
			StageManager.instance.setGoldCount(StageManager.instance.getGoldCount()-5);
			StageManager.instance.setLampCount(StageManager.instance.getLampCount()+1);
			
			// The analytics call is posted to the UI thread rather than run on the caller's
			// thread.
			MainActivity.instance.runOnUiThread(new Runnable(){
				public void run(){
					MobclickAgent.onEvent(MainActivity.instance, "buyLamp");
				}
			});
			
			updateCount();
		}
		else
		{
			OfferHelper.showOffer(MainActivity.instance, null, "金币不足是否免费赚取金币");
		}
	}
	
	/**
	 * One-time purchase for 40 gold. It records the no-ad flag, then hides its button through
	 * updateNoAdBtn.
	 */
	public synchronized void onBuyNoADClick()
	{
		if(StageManager.instance.getGoldCount()>=40)
		{
			StageManager.instance.setGoldCount(StageManager.instance.getGoldCount()-40);
			StageManager.instance.setBuyNoAD(true);
			
			// A Toast must be shown from a thread with a Looper, hence the post to the UI thread
			// together with the analytics event.
			MainActivity.instance.runOnUiThread(new Runnable(){
				public void run(){
					MobclickAgent.onEvent(MainActivity.instance, "buyNoAd");
					Toast.makeText(MainActivity.instance, "已经去除所有游戏中的广告，请重新启动游戏看看效果吧！", Toast.LENGTH_LONG).show();
				}
			});
			
			updateCount();
			updateNoAdBtn();
			GameSystem.GameMatrixStartY = 630;
		}
		else
		{
			OfferHelper.showOffer(MainActivity.instance, null, "金币不足是否免费赚取金币");
		}
	}
	
	/**
	 * One-time purchase for 200 gold. It records the flag and unlocks every stage in StageManager
	 * before the labels and button are refreshed.
	 */
	public synchronized void onBuyAllStagesClick()
	{
		if(StageManager.instance.getGoldCount()>=200)
		{
			StageManager.instance.setGoldCount(StageManager.instance.getGoldCount()-200);
			StageManager.instance.setBuyAllStages(true);
			StageManager.instance.unlockAllStages();
			
			updateCount();
			updateAllStageBtn();
			
			MainActivity.instance.runOnUiThread(new Runnable(){
				public void run()
				{
					MobclickAgent.onEvent(MainActivity.instance, "buyAllStages");
					Toast.makeText(MainActivity.instance, 
							"恭喜您,所有关卡已解锁成功，快去试试吧！", Toast.LENGTH_SHORT).show();
				}
			});
			
		}
		else
		{
			OfferHelper.showOffer(MainActivity.instance, null, "金币不足是否免费赚取金币");
		}
	}

	public void onReturnClick()
	{
		// Returns to the shared main scene instance with a slide transition.
		GameUtil.switchSceneTopSlide(MainScene.getInstance());
	}
}
