/*
 * Starts a new FileDownloader for each of the first goodsCount entries of imageUrls, so that array
 * must hold at least goodsCount URLs.
 */
package com.dradalio.main;

/** 
 * 物品图片异步下载
 */
final class GoodsImageDownloadTask
  implements Runnable
{
	private TheAdVirtualGoods goods;

    GoodsImageDownloadTask(TheAdVirtualGoods goods)
    {
        this.goods = goods;
    }

    public final void run()
    {
        FileDownloader fileDownloader;
        for (int i = 0; i < this.goods.goodsCount; i++)
        {
            fileDownloader = new FileDownloader();
            fileDownloader.start(this.goods.imageUrls[i]);
        }
    }
}
