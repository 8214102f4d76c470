package com.lc.guessTheWords;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.scene.MainScene;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rankserver.RankServer;

/**
 * Starts the game with Robolectric as the host: the rank server stand-in on 127.0.0.1, the JVM
 * pointed at it, then MainActivity, until the main menu scene runs. Run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		RankServer server = new RankServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		System.out.println("Rank server stand-in on 127.0.0.1:" + server.getPort());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main looper is idled for up to 30 seconds until MainScene runs. A timeout is only
		// printed and does not fail the test.
		long end = System.currentTimeMillis() + 30000;
		while (!(Director.getInstance().getRunningScene() instanceof MainScene) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		boolean up = Director.getInstance().getRunningScene() instanceof MainScene;
		System.out.println(up ? "Main menu came up: " + activity.getString(R.string.app_name)
				+ ", " + StageManager.instance.mapWordCounts.size() + " stages, gold "
				+ StageManager.instance.getGoldCount() + ", lamps " + StageManager.instance.getLampCount()
				: "Main menu did not come up");
		server.stop();
	}
}
