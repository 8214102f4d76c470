/*
 * Plays stage 1 through the real scenes: the stage list, the grid built from stage1.map, selection
 * with its neighbours and clues, typing and lamps, and the pause menu's continue, clear and
 * stage-list actions. It also covers unlocking stage 2 and resuming a saved stage after a new
 * process. Helpers open a stage by its block's button and type by touching a cell, then pressing a
 * key.
 */
package com.lc.guessTheWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.util.Base64;

import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.entity.StageData;
import com.lc.guessTheWords.layer.GameLayer;
import com.lc.guessTheWords.scene.GameScene;
import com.lc.guessTheWords.scene.StageScene;
import com.lc.guessTheWords.sprite.StageBlock;
import com.lc.guessTheWords.sprite.TipBlock;
import com.lc.guessTheWords.util.ShareSettingUtil;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stage 1's map: 朋友 PY down (0,4)-(1,4), 友好 YH across (1,4)-(1,5), 好人 HR down (1,5)-(2,5),
 * 人口 RK across (2,5)-(2,6), 口袋 KD down (2,6)-(3,6).
 */
public class PlayStageTest extends GameTestBase {
	private void playStage(int stage) {
		launch();
		click("onNewGameClicked");
		StageBlock block = ((Map<Integer, StageBlock>) field(field(StageScene.getInstance(), "stageLayer"), "stages")).get(stage);
		((com.wiyun.engine.nodes.Button) field(block, "button")).click();
		idle();
	}

	private static StageData stageData() {
		return StageManager.instance.getCurrentStageData();
	}

	private static void type(int row, int column, String key) {
		touchCell(row, column);
		key(key);
	}

	@Test
	public void newGameListsStageOneUnlockedAndTheOthersLocked() {
		launch();
		click("onNewGameClicked");
		Map<Integer, StageBlock> stages = (Map<Integer, StageBlock>) field(field(StageScene.getInstance(), "stageLayer"), "stages");
		// All 180 stages are listed. Only stage 1's button shows, with 0 of 5 words done; stage 2
		// shows the locked background.
		assertEquals(180, stages.size());
		assertTrue(((Node) field(stages.get(1), "button")).isVisible());
		assertEquals("0/5", text(stages.get(1), "complateInfo"));
		assertTrue(((Node) field(stages.get(2), "background_locked")).isVisible());
		assertFalse(((Node) field(stages.get(180), "button")).isVisible());
	}

	@Test
	public void goOpensTheStageGridFromItsMapAndSelectionShowsNeighboursAndClues() throws Exception {
		playStage(1);
		assertTrue(runningScene() instanceof GameScene);
		Set<String> letterCells = new HashSet<String>();
		// The map is Base64 lines. The first decodes to the word count, that many word lines
		// follow, and each later line decodes to a cell whose first two comma-separated fields are
		// row and column.
		BufferedReader in = new BufferedReader(new InputStreamReader(controller.get().getAssets().open("stage1.map"), "UTF-8"));
		int words = Integer.parseInt(new String(Base64.decode(in.readLine(), Base64.DEFAULT), "UTF-8"));
		for (int i = 0; i < words; i++)
			in.readLine();
		for (String line; (line = in.readLine()) != null;) {
			String[] cell = new String(Base64.decode(line, Base64.DEFAULT), "UTF-8").split(",");
			letterCells.add(cell[0] + "," + cell[1]);
		}
		// Cells named in the map must be letter cells (type 0) and every other cell blank (type
		// 1).
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				assertEquals(r + "," + c, letterCells.contains(r + "," + c) ? 0 : 1, cell(r, c).getCurrentType());

		// (1,5) lies in 友好 across and 好人 down. It is marked 2, its across neighbour 3 and its down
		// neighbour 4, and the tip shows both clues.
		touchCell(1, 5);
		assertEquals(2, cell(1, 5).getCurrentType());
		assertEquals(3, cell(1, 4).getCurrentType());
		assertEquals(4, cell(2, 5).getCurrentType());
		TipBlock tip = (TipBlock) field(GameLayer.instance, "tip");
		assertEquals("横:亲近和睦", text(tip, "horizontalTip"));
		assertEquals("竖:品行好的人", text(tip, "verticalTip"));
	}

	@Test
	public void typingAWordsInitialsCompletesItAndWrongLettersDoNot() {
		playStage(1);
		// A lone Y stays a letter. H completes 友好, so both cells show characters and 800 is added.
		// With no letter cell right of (1,5), the selection drops to (2,5), where a wrong X
		// completes nothing but is saved under key 2 * 10 + 5.
		type(1, 4, "Y");
		assertEquals("Y", shown(cell(1, 4)));
		assertEquals(0, stageData().getComplateCount());
		key("H");
		assertEquals("友", shown(cell(1, 4)));
		assertEquals("好", shown(cell(1, 5)));
		assertEquals(1, stageData().getComplateCount());
		assertEquals(800, stageData().getScore());
		assertEquals(2, cell(2, 5).getCurrentType());
		key("X");
		assertEquals("X", shown(cell(2, 5)));
		assertEquals(1, stageData().getComplateCount());
		assertTrue(stageData().getCharInfoList().get(2 * 10 + 5).getCharStr().equals("X"));
	}

	@Test
	public void lampFillsTheSelectedCellWhileLampsLast() {
		playStage(1);
		// Two lamps are available at the start. The third press only shows the shop toast and
		// leaves (2,6) open.
		type(3, 6, "lamp");
		assertEquals("袋", shown(cell(3, 6)));
		assertEquals(1, StageManager.instance.getLampCount());
		assertEquals("1", text(field(GameLayer.instance, "keyboard"), "lampCount"));
		type(0, 4, "lamp");
		assertEquals(0, StageManager.instance.getLampCount());
		type(2, 6, "lamp");
		assertEquals("没有提示可用了，可以通过道具商店免费获取提示道具", ShadowToast.getTextOfLatestToast());
		assertFalse(cell(2, 6).isCompleted());
		assertEquals(0, StageManager.instance.getLampCount());
	}

	@Test
	public void pauseShowsProgressAndOffersContinueClearAndTheStageList() throws Exception {
		playStage(1);
		type(1, 4, "Y");
		backKey();
		GameLayer layer = GameLayer.instance;
		// Time reads as minutes, then two-digit seconds.
		assertTrue(((Node) field(layer, "pauseBackground")).isVisible());
		assertEquals("关卡-1", text(layer, "labelCurrentStage"));
		assertEquals("完成情况:0/5", text(layer, "labelCompleteInfo"));
		assertTrue(text(layer, "labelTime").matches("累计用时:\\d+'\\d\\d"));
		assertEquals("得分:0", text(layer, "labelScore"));
		click("onContinueClicked");
		assertFalse(((Node) field(layer, "pauseBackground")).isVisible());

		backKey();
		click("onClearStageClicked");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", shown(cell(1, 4)));
		assertTrue(stageData().getCharInfoList().isEmpty());

		// Two of five words is below half: stage 2 stays locked.
		type(0, 4, "P");
		type(1, 4, "Y");
		type(1, 5, "H");
		backKey();
		click("onStageClicked");
		assertTrue(runningScene() instanceof StageScene);
		assertNull(StageManager.instance.getStageDatas().get(2));
		// The save is not in preferences at once, so the test waits until it holds two completed
		// words.
		waitFor(() -> ShareSettingUtil.getStringSetting("OneStage1").contains("\"complateCount\":2"));

		// A third word, 好人, is more than half of five, so returning to the list creates stage 2's
		// data and key. Its block shows 3 × 800 = 2400 and two of three stars.
		click("onClick");
		type(2, 5, "R");
		assertEquals(3, stageData().getComplateCount());
		backKey();
		click("onStageClicked");
		assertTrue(StageManager.instance.getStageDatas().containsKey(2));
		assertFalse(ShareSettingUtil.getStringSetting("OneStage2").equals("null"));
		StageBlock block = ((Map<Integer, StageBlock>) field(field(StageScene.getInstance(), "stageLayer"), "stages")).get(1);
		assertEquals("3/5", text(block, "complateInfo"));
		assertEquals("2400", text(block, "score"));
		Object rate = field(block, "rate");
		assertEquals(GameSystem.tex_star_full, ((Sprite) field(rate, "star2")).getTexture());
		assertEquals(GameSystem.tex_star_empty, ((Sprite) field(rate, "star3")).getTexture());
		// The list scrolls to the block of the last stage played.
		assertEquals(block.getPositionY(), (Float) field(field(field(StageScene.getInstance(), "stageLayer"), "layer"), "offsetY"), 0);
	}

	@Test
	public void continueReopensTheLastStageWithItsSavedLetters() throws Exception {
		launch();
		click("onContinueClicked");
		assertEquals("没有保存的游戏记录", ShadowToast.getTextOfLatestToast());

		click("onNewGameClicked");
		click("onClick");
		type(1, 4, "Y");
		backKey();
		click("onStageClicked");
		// Waits for the typed Y to be saved, then starts a fresh process, so Continue must rebuild
		// the stage from preferences.
		waitFor(() -> ShareSettingUtil.getStringSetting("OneStage1").contains("\"charStr\":\"Y\""));

		newProcess();
		launch();
		click("onContinueClicked");
		assertTrue(runningScene() instanceof GameScene);
		assertEquals("Y", shown(cell(1, 4)));
	}
}
