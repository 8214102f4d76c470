/*
 * Runnable that the manager's handler posts to show a short toast saying the item has been added
 * to the download tasks.
 */
package com.dradalio.main;

import android.content.Context;
import android.widget.Toast;

final class AddedToastTask implements Runnable {
    
    private final Context context;

    AddedToastTask(DownloadFetchTask task, Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, "已经添加到下载任务中", Toast.LENGTH_SHORT).show();
    }
}
