package com.lc.guessTheWords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.scene.LoadingScene;
import com.lc.guessTheWords.util.offer.OfferHelper;
import com.umeng.update.UmengUpdateAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * The game's only activity: it shows the engine's surface, starts the offer wall and runs the
 * loading scene, which loads everything and moves on to the main menu.
 */
public class MainActivity extends Activity
{
	/**
	 * Set in onCreate so code off the UI thread can reach the activity; the public methods below
	 * post their work to the UI thread for that reason.
	 */
	public static MainActivity instance;

	/** Set once the shop has been opened; from then on coming back refreshes the offer wall coins. */
	public boolean isLayerLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		// Both statics are set before the offer wall or any scene starts, and are replaced by each
		// new activity.
		GameSystem.AndroidContext = this;

		WYGLSurfaceView surfaceView = new WYGLSurfaceView(this);
		setContentView(surfaceView);
		Director.getInstance().attachInView(surfaceView);

		OfferHelper.init(this);
		// The loading scene runs last, once the surface is attached and the offer wall is set up.
		Director.getInstance().runWithScene(LoadingScene.make());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The flag stays false until the shop is opened, so earlier resumes leave the offer wall's
		// coins alone.
		if (isLayerLoaded)
		{
			OfferHelper.updateCoins(this);
		}
	}

	@Override
	protected void onDestroy()
	{
		// The offer wall is released before the activity's own teardown.
		OfferHelper.dispose(this);
		super.onDestroy();
	}

	public void UpdateVersion()
	{
		runOnUiThread(new Runnable() {
			public void run()
			{
				UmengUpdateAgent.update(MainActivity.this);
			}
		});
	}

	public void showExitTips()
	{
		runOnUiThread(new Runnable() {
			public void run()
			{
				// A null listener on the negative button just dismisses the dialog; only the
				// positive button finishes the activity.
				new AlertDialog.Builder(MainActivity.this).setTitle("提示").setMessage("确定退出游戏吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				}).setNegativeButton("取消", null).show();
			}
		});
	}

	public void showTip(final String tip)
	{
		runOnUiThread(new Runnable() {
			public void run()
			{
				Toast.makeText(MainActivity.this, tip, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
