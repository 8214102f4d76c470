// Stand-in for the offer SDK's banner container: an empty layout.
package com.dradalio.main;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
	static AdView adview;

	public AdView(Context context) {
		super(context);
	}
}
