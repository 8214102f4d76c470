/*
 * Contract for an offer-wall client: setup, teardown, showing offers, coin syncing.
 */
package com.lc.guessTheWords.util.offer;

import android.content.Context;

public interface IOffer {
	void init(Context context);

	void dispose(Context context);

	void showOffer(Context context);

	void updateCoins(Context context);
}
