/*
 * Handles a click on the purchase prompt by showing a spinner that cannot be cancelled and
 * starting a BuyTask thread, which cancels that spinner once the server reply is in.
 */
package com.dradalio.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class BuyConfirmListener
  implements DialogInterface.OnClickListener
{
    TheAdVirtualGoods goods;

    BuyConfirmListener(TheAdVirtualGoods goods)
    {
        this.goods = goods;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        ProgressDialog dialog = new ProgressDialog(this.goods.activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("处理中");
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new BuyTask(this, dialog))
      .start();
    }
}
