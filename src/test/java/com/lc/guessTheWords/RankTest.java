/*
 * Runs the top list against a local RankServer that plain HTTP reaches through the proxy
 * properties, so the game's requests and the test's own get calls hit one server. It covers
 * submitting and showing my rank and the top ten, closing the list, the offline tip, and the local
 * top ten kept in the Rank preferences.
 */
package com.lc.guessTheWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.rank.RankActivity;
import com.lc.guessTheWords.rank.RankHelper;
import com.lc.guessTheWords.rank.RankInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import rankserver.RankServer;

public class RankTest extends GameTestBase {
	private RankServer server;

	@Before
	public void startRankServer() throws IOException {
		server = new RankServer();
		// Sending HTTP through the server as a proxy lets the game's fixed score URLs reach it
		// unchanged.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	/**
	 * The rank lookups that a test starts go on one another through the main looper; all of them
	 * end against this test's server before it stops, so that none answers a later test. AsyncTask
	 * runs its tasks one after another, so an empty task put last ends after all of them.
	 */
	@After
	public void stopRankServer() throws Exception {
		while (true) {
			FutureTask<Void> lastQueued = new FutureTask<>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(lastQueued);
			lastQueued.get(20, TimeUnit.SECONDS);
			if (shadowOf(Looper.getMainLooper()).isIdle())
				break;
			idle();
		}
		// The proxy stays set until every lookup has ended, so none reaches the real network.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/**
	 * Goes through the same proxy, so the test can seed and read the server directly.
	 */
	private static String get(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private RankActivity openTopList() {
		MainActivity main = controller.get();
		click("onToplistClicked");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(RankActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(RankActivity.class, intent).setup().get();
	}

	@Test
	public void topListSubmitsMyScoreAndShowsMyRankAndTheTop10() throws Exception {
		get("http://scores.example//submitScore.php?id=rival&name=Rival&type=1&score=5000");
		get("http://scores.example//submitScore.php?id=low&name=Low&type=1&score=100");
		launch();
		// With 5000 and 100 already stored, 1600 must come out second.
		StageManager.instance.getStageDatas().get(1).setScore(1600);
		RankActivity rank = openTopList();
		View mask = rank.findViewById(R.id.layoutRankLoading);
		// The loading mask turns invisible once the lookups are done, so the views are read only
		// after that.
		waitFor(() -> mask.getVisibility() == View.INVISIBLE);

		assertEquals("1600 分", ((TextView) rank.findViewById(R.id.txtMyScore)).getText().toString());
		assertEquals(1600, StageManager.instance.getLastStageScore());
		assertEquals("2", get("http://scores.example//getMyRank.php?id=" + StageManager.instance.getMyRankID() + "&type=1"));
		assertEquals("第2名", ((TextView) rank.findViewById(R.id.txtMyRank)).getText().toString());

		ListView list = rank.findViewById(R.id.listViewTop10);
		// Three players are listed. My row at index 1 shows second place in red, and the top row's
		// 5000 is in another colour.
		assertEquals(3, list.getAdapter().getCount());
		View mine = list.getAdapter().getView(1, null, list);
		TextView place = mine.findViewById(R.id.txtTopRank);
		assertEquals("第2名", place.getText().toString());
		assertEquals(Color.RED, place.getCurrentTextColor());
		TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.txtTopScore);
		assertEquals("5000 分", first.getText().toString());
		assertTrue(first.getCurrentTextColor() != Color.RED);
	}

	@Test
	public void returnClosesTheTopList() {
		launch();
		RankActivity rank = openTopList();
		rank.findViewById(R.id.btnReturn).performClick();
		assertTrue(rank.isFinishing());
	}

	@Test
	public void offlineTheTopListShowsATipAndSendsNothing() throws Exception {
		MainActivity main = launch();
		StageManager.instance.getStageDatas().get(1).setScore(1600);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the list shows the offline toast. The server's empty top ten
		// shows nothing was submitted.
		shadowOf(cm).setActiveNetworkInfo(null);
		openTopList();
		idle();
		assertEquals("无法连接到网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertEquals("", get("http://scores.example//getTop10Rank.php?type=1"));
	}

	@Test
	public void localTopTenKeepsOrderNumbersAndTenPlacesInRankPreferences() throws Exception {
		MainActivity main = launch();
		// Scores 100 to 1000 fill ten places. Then 550 enters sixth, numbering stays 1 to 10, and
		// 100 drops out, leaving 200 last.
		for (int score = 100; score <= 1000; score += 100)
			RankHelper.submitScore("p" + score, score);
		RankHelper.submitScore("new", 550);
		List<RankInfo> local = RankHelper.getLocalRank();
		assertEquals(10, local.size());
		assertEquals("new", local.get(5).getName());
		for (int i = 0; i < 10; i++)
			assertEquals(i + 1, local.get(i).getNo());
		assertEquals(200, local.get(9).getScore());

		// Places are stored one-based, so sixth place is local_score_6. Clearing the cached list
		// forces a reload from preferences with the same order.
		SharedPreferences prefs = main.getSharedPreferences("Rank", 0);
		assertEquals(550, prefs.getInt("local_score_6", 0));
		Field cache = RankHelper.class.getDeclaredField("localRank");
		cache.setAccessible(true);
		cache.set(null, null);
		assertEquals("new", RankHelper.getLocalRank().get(5).getName());
		assertEquals(6, RankHelper.getLocalRank().get(5).getNo());

		// From 500 the next place up is 550, 50 away. 1000 is the top, so its difference is 0.
		assertEquals(50, RankHelper.getNextRankScoreDiff(500));
		assertEquals(0, RankHelper.getNextRankScoreDiff(1000));

		// Local submits also reach the server in the background, so the test waits until its top
		// ten holds the 1000 score.
		waitFor(() -> get("http://scores.example//getTop10Rank.php?type=1").contains(",dddd,1000"));
	}
}
