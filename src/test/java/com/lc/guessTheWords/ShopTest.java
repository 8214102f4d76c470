/*
 * Drives the tool shop under Robolectric through GameTestBase helpers, checking gold, lamps,
 * purchases and the banner. The offer-wall wallet is the AppConnect stub. A test awards points
 * there, and a pause and resume of the activity turns them into gold. Purchases that cost more
 * than the starting 20 gold therefore go through earnOnTheWall first.
 */
package com.lc.guessTheWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.dradalio.main.AppConnect;
import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.layer.GameLayer;
import com.lc.guessTheWords.scene.ToolShopScene;
import com.lc.guessTheWords.util.ShareSettingUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Node;

import net.youmi.android.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends GameTestBase {
	/**
	 * Text that the AppConnect stub's showOffers toasts, so seeing it shows the offer wall was
	 * opened.
	 */
	private static final String NO_OFFERS = "暂时没有可做的积分任务";

	/**
	 * The shop layer held in ToolShopScene's field named layer; gold() and lamps() read its
	 * labels.
	 */
	private static Object shop() {
		return field(ToolShopScene.getInstance(), "layer");
	}

	private static String gold() {
		return ((AtlasLabel) field(shop(), "currentGoldCount")).getText();
	}

	private static String lamps() {
		return text(shop(), "currentLampCount");
	}

	/** Points earned on the offer wall, then the player comes back to the game. */
	private void earnOnTheWall(int points) {
		// Points go into the shared wallet singleton and reach gold only after the pause and
		// resume, and idle runs before any assert reads them.
		AppConnect.getInstance(controller.get()).awardPoints(points);
		controller.pause().resume();
		idle();
	}

	private AdView banner() {
		// Only direct children of the content view are searched, and null means no AdView was
		// added, which the no-ads test relies on.
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView)
				return (AdView) content.getChildAt(i);
		return null;
	}

	@Test
	public void shopShowsGoldAndLamps() {
		launch();
		click("onShopClicked");
		assertTrue(runningScene() instanceof ToolShopScene);
		assertEquals("20", gold());
		assertEquals("2", lamps());
	}

	@Test
	public void buyingALampCostsFiveGold() {
		launch();
		click("onShopClicked");
		click("onBuyLampClick");
		// Worked: 20 gold minus 5 for one lamp leaves 15, and lamps go from 2 to 3, both in
		// StageManager and on the labels.
		assertEquals(15, StageManager.instance.getGoldCount());
		assertEquals(3, StageManager.instance.getLampCount());
		assertEquals("15", gold());
		assertEquals("3", lamps());
	}

	@Test
	public void tooLittleGoldOffersToEarnGoldOnTheWall() {
		launch();
		click("onShopClicked");
		// With only the starting 20 gold this purchase is refused with a dialog; its positive
		// button opens the wall, which has no offers, and gold stays 20.
		click("onBuyAllStagesClick");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("金币不足是否免费赚取金币", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(NO_OFFERS, ShadowToast.getTextOfLatestToast());
		assertEquals(20, StageManager.instance.getGoldCount());
	}

	@Test
	public void buyingAllStagesUnlocksEveryStage() {
		launch();
		click("onShopClicked");
		// 200 points make 220 gold and the purchase leaves 20, so all stages cost 200 here.
		earnOnTheWall(200);
		click("onBuyAllStagesClick");
		assertEquals(20, StageManager.instance.getGoldCount());
		for (int i = 1; i <= 180; i++)
			assertTrue("stage " + i, StageManager.instance.getStageDatas().containsKey(i));
		// Waits until stage 180's stored setting is no longer the text "null", then checks stage 2
		// at once.
		waitFor(() -> !ShareSettingUtil.getStringSetting("OneStage180").equals("null"));
		assertFalse(ShareSettingUtil.getStringSetting("OneStage2").equals("null"));
		assertFalse(((Node) field(shop(), "btnBuyAllStages")).isVisible());
		assertEquals("恭喜您,所有关卡已解锁成功，快去试试吧！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noAdsRemovesTheBannerAfterARestart() throws Exception {
		launch();
		click("onShopClicked");
		// 40 points make 60 gold and removing ads leaves 20, so it costs 40.
		earnOnTheWall(40);
		click("onBuyNoADClick");
		assertEquals(20, StageManager.instance.getGoldCount());
		assertFalse(((Node) field(shop(), "btnBuyNoAd")).isVisible());
		assertEquals("已经去除所有游戏中的广告，请重新启动游戏看看效果吧！", ShadowToast.getTextOfLatestToast());

		// After a fresh process and launch there is no banner view, the keyboard sits at y 0 and
		// the first cell at 630 - 22 = 608.
		newProcess();
		launch();
		assertNull(banner());
		click("onNewGameClicked");
		click("onClick");
		Node keyboard = (Node) field(GameLayer.instance, "keyboard");
		assertEquals(0f, keyboard.getPositionY(), 0);
		assertEquals(630, GameSystem.GameMatrixStartY);
		assertEquals(630 - 22f, cell(0, 0).getPositionY(), 0);
	}

	@Test
	public void pointsEarnedOnTheWallBecomeGold() {
		MainActivity activity = launch();
		click("onShopClicked");
		click("onGetGoldClick");
		assertEquals(NO_OFFERS, ShadowToast.getTextOfLatestToast());
		earnOnTheWall(30);
		// Worked: 20 starting gold plus 30 points gives 50, and the wallet then answers "0", so
		// the points were spent as they were credited.
		assertEquals(50, StageManager.instance.getGoldCount());
		assertEquals("50", gold());
		assertEquals("0", AppConnect.getInstance(activity).getPoints(activity));
	}

	@Test
	public void anErrorFromTheWallIsShownAndChangesNoGold() {
		MainActivity activity = launch();
		click("onShopClicked");
		// Points are awarded before the network is cut, so on resume the wallet answers error text
		// instead of 30; the dialog shows that text and gold stays 20.
		AppConnect.getInstance(activity).awardPoints(30);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		controller.pause().resume();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Error"));
		assertEquals(20, StageManager.instance.getGoldCount());
	}

	@Test
	public void theBannerShowsWhileAStageIsPlayed() {
		launch();
		// The banner exists but is hidden on the menu, shows while a stage plays, and hides again
		// after going back to stage choice.
		assertEquals(View.INVISIBLE, banner().getVisibility());
		click("onNewGameClicked");
		click("onClick");
		idle();
		assertEquals(View.VISIBLE, banner().getVisibility());
		backKey();
		click("onStageClicked");
		assertEquals(View.INVISIBLE, banner().getVisibility());
	}
}
