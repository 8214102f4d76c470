/*
 * Swaps the background of the goods screen's button between a pressed and a released drawable as
 * the finger goes down and then up. On release it also opens the pay plugin's wall for the goods
 * activity.
 */
package com.dradalio.main;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class ActionButtonTouchListener
  implements View.OnTouchListener
{
	private TheAdVirtualGoods goods;

    ActionButtonTouchListener(TheAdVirtualGoods goods)
    {
        this.goods = goods;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        default:
            break;
        case MotionEvent.ACTION_DOWN:
            this.goods.button.setBackgroundDrawable(DrawableFactory.create(-805041, 53, 53, 1.0F, -803742, false, this.goods.actionContext));
            break;
        case MotionEvent.ACTION_UP:
            this.goods.button.setBackgroundDrawable(DrawableFactory.create(-805041, 32, 64, 0.9F, Color.BLACK, false, this.goods.actionContext));
            PayPluginManager.showWall(this.goods.activity);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
