/*
 * Runnable that passes the message captured at construction to TheAdVirtualGoods.showMessage when
 * run.
 */
package com.dradalio.main;

/** 
 * 信息提示框
 */
final class ShowMessageTask
  implements Runnable
{
	private TheAdVirtualGoods goods;
    private final String message;

    ShowMessageTask(TheAdVirtualGoods goods, String message)
    {
        this.goods = goods;
        this.message = message;
    }

    public final void run()
    {
        TheAdVirtualGoods.showMessage(this.goods, this.message);
    }
}
