/*
 * Swaps confirmButton's background between pressed and released drawables. On release it asks
 * TheAdVirtualGoods to show a purchase confirmation prompt.
 */
package com.dradalio.main;

import android.view.MotionEvent;
import android.view.View;

final class BuyButtonTouchListener
  implements View.OnTouchListener
{
	private TheAdVirtualGoods goods;

  BuyButtonTouchListener(TheAdVirtualGoods goods) {
    this.goods = goods;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
    default:
      break;
    case MotionEvent.ACTION_DOWN:
      this.goods.confirmButton.setBackgroundDrawable(DrawableFactory.create(-356533, 48, 64, 1.0F, UiColors.colorMuted, false, this.goods.buttonContext));
      break;
    case MotionEvent.ACTION_UP:
      this.goods.confirmButton.setBackgroundDrawable(DrawableFactory.create(UiColors.colorOrange, 32, 64, 1.0F, UiColors.colorMuted, false, this.goods.buttonContext));
      TheAdVirtualGoods.showConfirm(this.goods, "是否购买物品");
    }

    // Returning false leaves the event unconsumed, so the button's own handling continues.
    return false;
  }
}
