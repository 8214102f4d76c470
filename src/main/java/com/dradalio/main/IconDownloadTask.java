/*
 * Starts a new FileDownloader for each of the first totalCount entries of iconUrls, so that array
 * must hold at least totalCount URLs.
 */
package com.dradalio.main;

final class IconDownloadTask
  implements Runnable
{
    private TheAdVirtualGoods goods;

    IconDownloadTask(TheAdVirtualGoods goods)
    {
        this.goods = goods;
    }

    public final void run()
    {
        FileDownloader fileDownloader;
        for (int i = 0; i < this.goods.totalCount; i++)
        {
            fileDownloader = new FileDownloader();
            fileDownloader.start(goods.iconUrls[i]);
        }
    }
}
