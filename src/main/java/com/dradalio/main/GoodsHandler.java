/*
 * Handles UI-thread messages for TheAdVirtualGoods. Code 1 marks loading, shows the loading view
 * and starts a RefreshTask thread; 2 clears loading; 3 finishes a refresh; 5 shows the error view.
 * Other codes are ignored.
 */
package com.dradalio.main;

import android.os.Handler;
import android.os.Message;

final class GoodsHandler
  extends Handler
{
	TheAdVirtualGoods goods;

    GoodsHandler(TheAdVirtualGoods goods)
    {
        this.goods = goods;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            break;
        case 3:
            TheAdVirtualGoods.finishRefresh(this.goods);
            break;
        case 5:
            TheAdVirtualGoods.showError(this.goods);
            break;
        // updateLoadState runs after loading is set to true, so it sees the new state.
        case 1:
            this.goods.loading = true;
            TheAdVirtualGoods.showLoading(this.goods);
            new Thread(new RefreshTask(this)).start();
            TheAdVirtualGoods.updateLoadState(this.goods);
            break;
        case 2:
            this.goods.loading = false;
            TheAdVirtualGoods.updateLoadState(this.goods);
        }
    }
}
