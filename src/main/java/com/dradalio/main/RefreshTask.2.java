package com.dradalio.main;

final class RefreshTask
  implements Runnable
{
	private GoodsHandler  handler ;

  RefreshTask(GoodsHandler handler) {
    this.handler = handler;
  }

  public final void run() {
    TheAdVirtualGoods.refreshData(this.handler.goods);
  }
}
