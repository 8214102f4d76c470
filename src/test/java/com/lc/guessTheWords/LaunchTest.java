/*
 * Launches once to check the background texture, the 180 stage word counts and stage 1's data. It
 * then relaunches as a new process to check that the 36-character rank id is kept, not made anew.
 */
package com.lc.guessTheWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.scene.MainScene;

import org.junit.Test;

public class LaunchTest extends GameTestBase {
	@Test
	public void launchLoadsEverythingAndShowsTheMainMenu() throws Exception {
		launch();
		assertTrue(runningScene() instanceof MainScene);
		assertEquals(480f, GameSystem.tex_main_background.getWidth(), 0);
		assertEquals(180, StageManager.instance.mapWordCounts.size());
		assertEquals(5, (int) StageManager.instance.mapWordCounts.get(1));
		assertNotNull(StageManager.instance.getStageDatas().get(1));
		String id = StageManager.instance.getMyRankID();
		assertEquals(36, id.length());

		newProcess();
		launch();
		assertEquals(id, StageManager.instance.getMyRankID());
	}
}
