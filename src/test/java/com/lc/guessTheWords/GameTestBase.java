package com.lc.guessTheWords;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.layer.GameLayer;
import com.lc.guessTheWords.scene.MainScene;
import com.lc.guessTheWords.sprite.CharacterBlock;
import com.lc.guessTheWords.sprite.KeyItemBlock;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Launches the game as its users do: MainActivity under Robolectric, with the app's singletons
 * made anew first, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;

	@Before
	public void newProcess() throws Exception {
		// Statics outlive a test in the same JVM; clearing them makes launch() build every scene
		// and helper anew.
		setStatic("com.lc.guessTheWords.scene.LoadingScene", "instance", null);
		setStatic("com.lc.guessTheWords.scene.MainScene", "instance", null);
		setStatic("com.lc.guessTheWords.scene.StageScene", "instance", null);
		setStatic("com.lc.guessTheWords.scene.GameScene", "instance", null);
		setStatic("com.lc.guessTheWords.scene.ToolShopScene", "instance", null);
		setStatic("com.lc.guessTheWords.util.ADHelper", "adView", null);
		setStatic("com.lc.guessTheWords.rank.RankHelper", "localRank", null);
		setStatic("com.dradalio.main.AppConnect", "instance", null);
		// The constructor is private, so a fresh StageManager needs reflection.
		Constructor<StageManager> c = StageManager.class.getDeclaredConstructor();
		c.setAccessible(true);
		StageManager.instance = c.newInstance();
		GameLayer.instance = null;
		// touchCell reads this; a fixed 675 puts the grid cells at the same place in every test.
		GameSystem.GameMatrixStartY = 675;
		// The Director is a JVM-wide singleton; without this, launch() would see the last test's
		// MainScene and return before loading ends.
		Field running = Director.class.getDeclaredField("runningScene");
		running.setAccessible(true);
		running.set(Director.getInstance(), null);
	}

	private static void setStatic(String className, String field, Object value) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Launches MainActivity and waits until the main menu scene runs. */
	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> Director.getInstance().getRunningScene() instanceof MainScene);
		return controller.get();
	}

	/** Idles the main looper until the condition holds, while background work ends. */
	protected static void waitFor(Callable<Boolean> condition) {
		// Loading runs partly on other threads, hence the 20 second limit and short sleeps rather
		// than one idle.
		long end = System.currentTimeMillis() + 20000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(5);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Runs whatever the step that met the condition posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the visible button of the running scene whose selector has the given name. */
	protected static void click(String selector) {
		Button button = findButton(runningScene(), selector);
		assertTrue("no button " + selector, button != null);
		button.click();
		idle();
	}

	private static Button findButton(Node root, String selector) {
		for (Node child : root.getChildren()) {
			// Hidden buttons are skipped so a locked or inactive one with the same selector is
			// never clicked; the first match, depth first, wins.
			if (child instanceof Button && child.isVisible() && selector.equals(field(child, "selector")))
				return (Button) child;
			Button found = findButton(child, selector);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Presses a key of the game's keyboard: a letter, or "lamp". */
	protected static void key(String key) {
		if (key.equals("lamp")) {
			click("onLampClicked");
			return;
		}
		for (Node child : ((Node) field(GameLayer.instance, "keyboard")).getChildren())
			if (child instanceof KeyItemBlock && key.equals(field(child, "myKeyString")))
				((Button) field(child, "keyButton")).click();
		idle();
	}

	/** Touches the centre of a grid cell on the 480x800 surface, as the engine delivers it. */
	protected static void touchCell(int row, int column) {
		// The grid starts at x = 20 with 44-pixel cells, and the engine's y counts up from the
		// bottom, so it is turned into a top-down coordinate: cell (0,4) is touched at x = 218, y
		// = 147.
		float x = 20 + column * 44 + 22, y = 800 - (GameSystem.GameMatrixStartY - row * 44 - 22);
		GameLayer.instance.wyTouchesBegan(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		idle();
	}

	protected static CharacterBlock cell(int row, int column) {
		return ((CharacterBlock[][]) field(GameLayer.instance, "blocks"))[row][column];
	}

	protected static String shown(CharacterBlock block) {
		return ((Label) field(block, "showChar")).getText();
	}

	protected static String text(Object owner, String labelField) {
		return ((Label) field(owner, labelField)).getText();
	}

	/** Presses Back in the activity; the engine's surface view hands it to the running scene. */
	protected void backKey() {
		// The key goes to the activity, not the layer, so the engine's own routing is what is
		// tested.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	protected static Scene runningScene() {
		return Director.getInstance().getRunningScene();
	}

	/** The first child of the given type, searched depth first. */
	protected static <T> T find(Node root, Class<T> type) {
		for (Node child : root.getChildren()) {
			if (type.isInstance(child))
				return type.cast(child);
			T found = find(child, type);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Walks up the superclasses, as many fields sit in engine base classes; a name found nowhere
	 * fails the test.
	 */
	protected static Object field(Object target, String name) {
		try {
			Class<?> c = target.getClass();
			while (true) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(target);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
					if (c == null)
						throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
