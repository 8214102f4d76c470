/*
 * Runnable that the manager's handler posts to show a short "failed to get data" toast when the
 * server answers "lose".
 */
package com.dradalio.main;

import android.content.Context;
import android.widget.Toast;

final class FetchFailedToastTask implements Runnable {
    
    private final Context context;

    FetchFailedToastTask(DownloadFetchTask task, Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, "获取数据失败", Toast.LENGTH_SHORT).show();
    }
}
