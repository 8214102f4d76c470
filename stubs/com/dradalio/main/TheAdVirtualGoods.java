// Stand-in for the offer SDK's virtual goods screen: the screen is not rebuilt; it holds the
// fields its helpers read and its steps do nothing.
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TheAdVirtualGoods extends Activity {
	static boolean icnplay;

	Activity activity = this;
	Context actionContext, boxContext, buttonContext;
	Button button, confirmButton;
	TextView titleView, countView;
	ImageView allTabImage, myTabImage;
	BitmapLoader allActive, allInactive, myActive, myInactive;
	ListView listView;
	AllGoodsAdapter allAdapter;
	MyGoodsAdapter myAdapter;
	RelativeLayout rootLayout;
	View mainPanel, headerPanel;
	RelativeLayout.LayoutParams layoutParams;
	boolean showingMyGoods, loading;
	int totalCount, goodsCount, selectedIndex;
	String listId, responseJson;
	Bitmap[] pageIcons, icons;
	String[] pageNames, pageTitles, pageMaxCounts, pagePrices, purchaseIds, goodsIds, maxCounts, spentCounts,
			imageUrls, iconUrls, names, titles, prices;

	void hintBox(String message) {
	}

	static void refreshData(TheAdVirtualGoods goods) {
	}

	static void finishRefresh(TheAdVirtualGoods goods) {
	}

	static void showError(TheAdVirtualGoods goods) {
	}

	static void showLoading(TheAdVirtualGoods goods) {
	}

	static void updateLoadState(TheAdVirtualGoods goods) {
	}

	static void styleItem(TheAdVirtualGoods goods, RelativeLayout layout, int position) {
	}

	static void setState(TheAdVirtualGoods goods, int state) {
	}

	static void showConfirm(TheAdVirtualGoods goods, String message) {
	}

	static void showMessage(TheAdVirtualGoods goods, String message) {
	}
}
