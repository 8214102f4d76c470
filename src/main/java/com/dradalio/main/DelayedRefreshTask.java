/*
 * Waits one second on its own thread, then calls refreshData for the owning listener's goods. An
 * interruption is logged, and the refresh still happens.
 */
package com.dradalio.main;

final class DelayedRefreshTask
    implements Runnable
{
    private RetryClickListener owner;
    DelayedRefreshTask(RetryClickListener owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        try
        {
            Thread.sleep(1000L);
        }
        catch (InterruptedException e)
        {
            LogUtil.logException(e);
        }
        TheAdVirtualGoods.refreshData(this.owner.goods);
    }
}
