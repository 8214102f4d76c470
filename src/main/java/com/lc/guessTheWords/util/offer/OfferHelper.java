/*
 * Static entry point that hands each offer operation to one shared JuziOffer client. Every call is
 * posted through runOnUiThread, so MainActivity.instance must be set before any method here is
 * used. showOffer can first ask the user in a dialog that cannot be dismissed by cancelling, and
 * only its positive button opens the offer wall.
 */
package com.lc.guessTheWords.util.offer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lc.guessTheWords.MainActivity;

public class OfferHelper {
	
	/**
	 * Single client shared by all static methods; replacing this initializer switches the
	 * provider.
	 */
	static IOffer offerClient=new JuziOffer();
	
	public static void init(final Context context){
		MainActivity.instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				offerClient.init(context);
			}
		});
		
	}
	
	public static void updateCoins(final Context context){
		MainActivity.instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				offerClient.updateCoins(context);
			}
		});
	}
	
	public static void dispose(final Context context){
		MainActivity.instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				offerClient.dispose(context);
			}
		});
	}
	
	public static void showOffer(final Context context,final String replaceTip,final String confimTip){
		MainActivity.instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A null confimTip skips the prompt and opens the offers directly; otherwise
				// confimTip becomes the dialog message.
				if(confimTip!=null){
					AlertDialog dialog = new AlertDialog.Builder(MainActivity.instance)
							.setTitle("提示").setMessage(confimTip)
							.setPositiveButton("免费赚取",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									offerClient.showOffer(context);
								}
							})
							.setNegativeButton("取消",new DialogInterface.OnClickListener() {
										// Because of setCancelable(false), this button or the
										// positive one is the only way to close the dialog.
										@Override
										public void onClick(DialogInterface dialog,int which)
										{}
									}).setCancelable(false).create();
					dialog.show();
				}else{
					offerClient.showOffer(context);
				}
				
			}
		});
	}
	
}
