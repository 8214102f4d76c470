/*
 * Pins down scoring by stage time, cursor movement, word counts kept per app version, the move
 * from one shared save to one key per stage, and the word count of a stage without a map.
 */
package com.lc.guessTheWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.entity.StageData;
import com.lc.guessTheWords.layer.GameLayer;
import com.lc.guessTheWords.util.GsonHelper;
import com.lc.guessTheWords.util.ShareSettingUtil;
import com.lc.guessTheWords.util.WordMapLoader;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;

import java.util.HashMap;

/** Rules the stages rest on; stage 1's map is described in PlayStageTest. */
public class GameRulesTest extends GameTestBase {
	/**
	 * Starts stage 1 from the stage list and returns its live data, so a time set on it affects
	 * the running stage.
	 */
	private static StageData playStageOne() {
		click("onNewGameClicked");
		click("onClick");
		return StageManager.instance.getCurrentStageData();
	}

	@Test
	public void eachCompletedWordScoresByTheStageTimeSoFar() {
		launch();
		StageData sd = playStageOne();
		// P at (0,4) completes nothing yet. Each letter in the loop then completes exactly one
		// word: 朋友, 友好, 好人 and 人口 in turn.
		touchCell(0, 4);
		key("P");
		// Each pair is the stage time set before a word completes and the points that word must
		// add: 100 s adds 800, 300 s adds 500, 500 s adds 200, 700 s adds 100.
		long[][] bands = { { 100, 800 }, { 300, 500 }, { 500, 200 }, { 700, 100 } };
		int[][] completingCells = { { 1, 4 }, { 1, 5 }, { 2, 5 }, { 2, 6 } };
		String[] keys = { "Y", "H", "R", "K" };
		for (int i = 0; i < bands.length; i++) {
			sd.setTotalSeconds(bands[i][0]);
			long before = sd.getScore();
			touchCell(completingCells[i][0], completingCells[i][1]);
			key(keys[i]);
			assertEquals(i + 1, sd.getComplateCount());
			assertEquals(bands[i][1], sd.getScore() - before);
		}
	}

	@Test
	public void cursorMovesRightThenDownAndClearsAtADeadEnd() {
		launch();
		playStageOne();
		// After each letter the selection moves right if that cell is a letter cell, otherwise
		// down: (1,4), (1,5), (2,5), (2,6), then (3,6).
		touchCell(1, 4);
		key("A");
		assertEquals(2, cell(1, 5).getCurrentType());
		key("A");
		assertEquals(2, cell(2, 5).getCurrentType());
		key("A");
		assertEquals(2, cell(2, 6).getCurrentType());
		key("A");
		assertEquals(2, cell(3, 6).getCurrentType());
		// (3,6) has no letter cell to its right or below, so this letter clears the selection and
		// the tip shows its no-tip view.
		key("A");
		assertNull(field(GameLayer.instance, "selectedBlock"));
		assertEquals(0, cell(3, 6).getCurrentType());
		assertTrue(((Node) field(field(GameLayer.instance, "tip"), "noTip")).isVisible());
	}

	@Test
	public void wordCountsAreKeptPerAppVersion() {
		launch();
		// A stored count of 99 survives a reload while the version matches. An older version
		// forces the counts to be rebuilt, 5 for stage 1, and the current version to be stored.
		ShareSettingUtil.storeStringSetting("mapWordCountsKey", "{\"1\":99}");
		StageManager.instance.initStageData();
		assertEquals(99, (int) StageManager.instance.mapWordCounts.get(1));

		ShareSettingUtil.storeStringSetting("lastVersionKey", "0.9");
		StageManager.instance.initStageData();
		assertEquals(5, (int) StageManager.instance.mapWordCounts.get(1));
		assertEquals("1.0", ShareSettingUtil.getStringSetting("lastVersionKey"));
	}

	@Test
	public void theOldSingleMapSaveMovesToOneKeyPerStage() {
		launch();
		HashMap<Integer, StageData> old = new HashMap<Integer, StageData>();
		old.put(1, new StageData());
		old.get(1).setScore(300);
		old.put(2, new StageData());
		// The string "null" in the schema flag and in OneStage1 makes this look like an old
		// install. The single map under stageDataKey must then be split into per-stage keys, with
		// stage 1's score kept.
		ShareSettingUtil.storeStringSetting("NEW_VERSION_STAGESCHEMA", "null");
		ShareSettingUtil.storeStringSetting("OneStage1", "null");
		ShareSettingUtil.storeStringSetting("stageDataKey", GsonHelper.getJsonString(old));
		StageManager.instance.initStageData();
		assertEquals("yes", ShareSettingUtil.getStringSetting("NEW_VERSION_STAGESCHEMA"));
		assertTrue(ShareSettingUtil.getStringSetting("OneStage1").contains("\"score\":300"));
		assertTrue(!ShareSettingUtil.getStringSetting("OneStage2").equals("null"));
		assertEquals(300, StageManager.instance.getStageDatas().get(1).getScore());
	}

	@Test
	public void aStageWithNoMapCounts24Words() {
		launch();
		// Only 180 stages have maps, so stage 181 gets the default count.
		assertEquals(24, WordMapLoader.loadWordCounts(181));
	}
}
