/*
 * Sets countView to count and totalCount joined by a slash; for example, count 3 with totalCount
 * 10 shows "3/10".
 */
package com.dradalio.main;

final class CountUpdateTask
  implements Runnable
{
	private TheAdVirtualGoods goods;
    private final int count;

    CountUpdateTask(TheAdVirtualGoods goods, int count)
    {
        this.goods = goods;
        this.count = count;
    }

    public final void run()
    {
        this.goods.countView.setText(this.count + "/" + this.goods.totalCount);
    }
}
