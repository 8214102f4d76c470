/*
 * Background job that refreshes the data of the given goods handler when it has one, and the
 * current session otherwise.
 */
package com.dradalio.main;

final class RefreshTask implements Runnable {
	private GoodsHandler handler;

	RefreshTask() {
	}

	RefreshTask(GoodsHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		// With a handler, only the goods data is refreshed and the session is left alone.
		if (this.handler != null) {
			TheAdVirtualGoods.refreshData(this.handler.goods);
			return;
		}
		try {
			Session.current.refresh();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
}
