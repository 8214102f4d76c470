package com.dradalio.main;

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
        case 0:
            this.goods.button.setBackgroundDrawable(DrawableFactory.create(-805041, 53, 53, 1.0F, -803742, false, this.goods.actionContext));
            break;
        case 1:
            this.goods.button.setBackgroundDrawable(DrawableFactory.create(-805041, 32, 64, 0.9F, -16777216, false, this.goods.actionContext));
            PayPluginManager.showWall(this.goods.activity);
        }

        return false;
    }
}
