/*
 * Implements the offer client on top of the AppConnect singleton, where init, dispose and
 * showOffer simply forward to it. updateCoins runs on MainActivity's UI thread, reads the user's
 * offer-wall points and, when they are positive, spends them all and adds the same amount to
 * StageManager's gold. It then refreshes the tool shop's coin display.
 */
package com.lc.guessTheWords.util.offer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.dradalio.main.AppConnect;
import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.scene.ToolShopScene;

public class JuziOffer implements IOffer {

	String gold = "";
	ProgressDialog pd;
	Dialog dialog;

	@Override
	public void init(Context context) {
		AppConnect.getInstance(context);
	}

	@Override
	public void dispose(Context context) {
		AppConnect.getInstance(context).finalize();
	}

	@Override
	public void showOffer(Context context) {
		AppConnect.getInstance(context).showOffers(context);
	}

	@Override
	public void updateCoins(final Context context) {
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gold = AppConnect.getInstance(context).getPoints(context);

				// getPoints returns text, and any reply containing "Error" is shown as the dialog
				// message instead of being parsed.
				if (!gold.contains("Error")) {
					int goldint = Integer.parseInt(gold);
					// Example: 30 points are spent on the wall and gold rises by 30; zero or
					// negative points leave both untouched.
					if (goldint > 0) {
						// Move the points earned on the offer wall into the game's gold
						AppConnect.getInstance(context).spendPoints(goldint,
								context);
						Toast.makeText(context, "成功获得" + gold + "个金币", 1000)
								.show();
						StageManager.instance.setGoldCount(StageManager.instance
								.getGoldCount() + goldint);
						ToolShopScene.getInstance().updateCoins();
					}
				} else {
					// Kept in the field so the button handler below can cancel this same dialog.
					dialog = new AlertDialog.Builder(MainActivity.instance)
							.setMessage(gold)
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											dialog.cancel();
										}
									}).show();
				}
			}
		});
	}
}
