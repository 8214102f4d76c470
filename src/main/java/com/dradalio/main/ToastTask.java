/*
 * When run, shows the stored message as a short Toast using the goods screen's application
 * context; this must happen on a thread with a Looper.
 */
package com.dradalio.main;

import android.widget.Toast;

final class ToastTask
  implements Runnable
{
	private TheAdVirtualGoods goods;
	private final String message;

  ToastTask(TheAdVirtualGoods goods, String message) {
	this.goods = goods;
    this.message = message;
  }

  public final void run()
  {
    Toast.makeText(this.goods.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
  }
}
