/*
 * Gives one goods row press feedback and selection. DOWN shows the pressed background and CANCEL
 * restores the normal one. UP restores it too, stores this row's index as selectedIndex and moves
 * the screen to state 3.
 */
package com.dradalio.main;

import android.view.MotionEvent;
import android.view.View;

final class GoodsItemTouchListener
  implements View.OnTouchListener
{
	private TheAdVirtualGoods goods;
    private final View itemView;
    private final int index;

    GoodsItemTouchListener(TheAdVirtualGoods goods, View itemView, int index)
    {
        this.goods = goods;
        this.itemView = itemView;
        this.index = index;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_UP:
            this.itemView.setBackgroundDrawable(DrawableFactory.create(UiColors.colorLightGray, 1, 128, 0.7F, UiColors.colorWhite, false, this.goods.boxContext));
            this.goods.selectedIndex = this.index;
            TheAdVirtualGoods.setState(this.goods, 3);
            break;
        case MotionEvent.ACTION_DOWN:
            this.itemView.setBackgroundDrawable(DrawableFactory.create(UiColors.colorCream, 128, 16, 0.7F, UiColors.colorWhite, true, this.goods.boxContext));
            break;
        // ACTION_CANCEL falls through into the empty ACTION_MOVE case, so it only restores the
        // background.
        case MotionEvent.ACTION_CANCEL:
            this.itemView.setBackgroundDrawable(DrawableFactory.create(UiColors.colorLightGray, 1, 128, 0.7F, UiColors.colorWhite, false, this.goods.boxContext));
        case MotionEvent.ACTION_MOVE:
        }

        // Returning true consumes every event, which keeps the MOVE, UP and CANCEL events that
        // follow DOWN coming to this listener.
        return true;
    }
}
