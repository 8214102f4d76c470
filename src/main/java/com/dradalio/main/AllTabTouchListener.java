/*
 * On release of the all-goods tab, clears showingMyGoods, sets the title text, swaps both tab
 * images so this tab shows as active and the other as inactive, and points the list at allAdapter.
 * MyTabTouchListener does the reverse for the owned-goods tab.
 */
package com.dradalio.main;

import android.view.MotionEvent;
import android.view.View;

final class AllTabTouchListener
  implements View.OnTouchListener
{
	private TheAdVirtualGoods goods;

    AllTabTouchListener(TheAdVirtualGoods goods)
    {
        this.goods = goods;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_UP:
            this.goods.showingMyGoods = false;
            this.goods.titleView.setText("所有物品");
            // A zero allTabInactiveImage resource id selects the generated tab bitmaps; otherwise
            // the configured drawable resources are used.
            if (UiColors.allTabInactiveImage == 0)
            {
                this.goods.allTabImage.setImageBitmap(this.goods.allActive.toBitmap());
                this.goods.myTabImage.setImageBitmap(this.goods.myInactive.toBitmap());
            }
            else
            {
                this.goods.allTabImage.setImageResource(UiColors.allTabActiveImage);
                this.goods.myTabImage.setImageResource(UiColors.myTabInactiveImage);
            }
            this.goods.listView.setAdapter(this.goods.allAdapter);
            break;
        case MotionEvent.ACTION_DOWN:
        }

        return false;
    }
}
