/*
 * Drives the main menu. The download button opens a view intent. Back asks before finishing the
 * activity. Back on the stage list or the shop returns to the menu.
 */
package com.lc.guessTheWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lc.guessTheWords.scene.MainScene;
import com.lc.guessTheWords.scene.StageScene;
import com.lc.guessTheWords.scene.ToolShopScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuTest extends GameTestBase {
	@Test
	public void newVersionButtonOpensTheLinkInABrowser() {
		MainActivity activity = launch();
		click("onDownloadNewClicked");
		// The shadow records the started intent without leaving the test.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://down.mumayi.com/272352", intent.getDataString());
	}

	@Test
	public void backOnTheMainMenuAsksAndConfirmingClosesTheApp() {
		MainActivity activity = launch();
		backKey();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Showing the dialog must not finish the activity. Only the positive button calls finish.
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOnTheStageListAndTheShopReturnsToTheMainMenu() {
		launch();
		click("onNewGameClicked");
		assertTrue(runningScene() instanceof StageScene);
		backKey();
		assertTrue(runningScene() instanceof MainScene);
		click("onShopClicked");
		assertTrue(runningScene() instanceof ToolShopScene);
		backKey();
		assertTrue(runningScene() instanceof MainScene);
	}
}
