/*
 * Static helpers for changing scenes with different transitions, checking the network and reading
 * the app's version name. Each switch method wraps the target scene in a transition and hands that
 * to the Director as the replacement scene.
 */
package com.lc.guessTheWords.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lc.guessTheWords.MainActivity;
import com.wiyun.engine.actions.ease.EaseAction;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.BottomSlideInTransition;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.FlipXTransition;
import com.wiyun.engine.transitions.TopSlideInTransition;
import com.wiyun.engine.types.WYColor3B;

public class GameUtil {
	
	public static void switchSceneFlipX(Scene scene) {
		// A half-second horizontal flip. After this line the parameter holds the transition, not
		// the bare scene.
		scene = FlipXTransition.make(0.5f, scene, false);
		Director.getInstance().replaceScene(scene);
	}

	public static void switchSceneNormal(Scene scene) {
		// Fades through light grey over 1.5 seconds.
		scene = ColorFadeTransition.make(1.5f, scene, new WYColor3B(200, 200,
				200));
		Director.getInstance().replaceScene(scene);
	}

	public static void switchSceneBottomSlide(Scene scene) {
		BottomSlideInTransition trans = BottomSlideInTransition
				.make(1.2f, scene);
		// The transition and the ease are both marked autoRelease before use. The bounce ease
		// shapes only the incoming scene's 1.2-second slide.
		trans.autoRelease();
		EaseAction ease = EaseBounceIn.make();
		ease.autoRelease();

		trans.setInEaseAction(ease);
		Director.getInstance().replaceScene(trans);
	}
	public static void switchSceneTopSlide(Scene scene) {
		TopSlideInTransition trans = TopSlideInTransition
				.make(1.2f, scene);
		trans.autoRelease();
		EaseAction ease = EaseBounceIn.make();
		ease.autoRelease();

		trans.setInEaseAction(ease);
		Director.getInstance().replaceScene(trans);
	}
	
	public static boolean canAccessInternet() {  
	       ConnectivityManager connectivity = (ConnectivityManager)MainActivity.instance  
	            .getSystemService(Context.CONNECTIVITY_SERVICE);      
	          
	       NetworkInfo info =connectivity.getActiveNetworkInfo();  
	       // Returns true only for an active, connected network that is not roaming. With no
	       // active network the info is null and the result is false.
	       if (null != info&&info.isConnected()) {  
	            return info.isRoaming()?false:true;  
	       }  
	         return false;  
	}
	
	/**
	 * 获取本程序的版本号
	 */
	public static String getAppVersionName(Context context) {
		// Returns an empty string when the version name is null or empty, or when the lookup
		// throws; a failure is also logged.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}
}
