/*
 * Retry handler for the error view. It removes that layout, adds the main panel and then the
 * header panel back to rootLayout, and starts a DelayedRefreshTask to reload after a second.
 */
package com.dradalio.main;

import android.view.View;
import android.widget.RelativeLayout;

final class RetryClickListener
  implements View.OnClickListener
{
	TheAdVirtualGoods goods;
    private final RelativeLayout layout;

    RetryClickListener(TheAdVirtualGoods goods, RelativeLayout layout)
    {
        this.goods = goods;
        this.layout = layout;
    }

    public final void onClick(View view)
    {
        this.goods.rootLayout.removeView(this.layout);
        this.goods.rootLayout.addView(this.goods.mainPanel);
        this.goods.rootLayout.addView(this.goods.headerPanel);
        new Thread(new DelayedRefreshTask(this)).start();
    }
}
