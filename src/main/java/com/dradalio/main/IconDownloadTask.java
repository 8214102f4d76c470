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
        FileDownloader fileDownloaderI;
        for (int i = 0; i < this.goods.totalCount; i++)
        {
            fileDownloaderI = new FileDownloader();
            fileDownloaderI.start(goods.iconUrls[i]);
        }
    }
}
