/*
 * On release of the owned-goods tab, sets showingMyGoods, sets the title text, swaps the tab
 * images so this tab shows as active and the other as inactive, and shows myAdapter in the list.
 * AllTabTouchListener does the reverse.
 */
package com.dradalio.main;

import android.view.MotionEvent;
import android.view.View;

final class MyTabTouchListener
    implements View.OnTouchListener
{
    private TheAdVirtualGoods goods;
    MyTabTouchListener(TheAdVirtualGoods goods)
    {
        this.goods = goods;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_UP:
            this.goods.showingMyGoods = true;
            this.goods.titleView.setText("我的物品");
            // As in AllTabTouchListener, a zero allTabInactiveImage selects generated bitmaps, and
            // any other value selects the drawable resources.
            if (UiColors.allTabInactiveImage == 0)
            {
                this.goods.allTabImage.setImageBitmap(this.goods.allInactive.toBitmap());
                this.goods.myTabImage.setImageBitmap(this.goods.myActive.toBitmap());
            }
            else
            {
                this.goods.allTabImage.setImageResource(UiColors.allTabInactiveImage);
                this.goods.myTabImage.setImageResource(UiColors.myTabActiveImage);
            }
            this.goods.listView.setAdapter(this.goods.myAdapter);
            break;
        case MotionEvent.ACTION_DOWN:
        }
        return false;
    }
}
