/*
 * Click handler that shows a "fetching" toast and starts a fetch of download details for the
 * host's cpc value.
 */
package com.dradalio.main;

import android.view.View;
import android.widget.Toast;

final class DownloadClickListener implements View.OnClickListener {
    
    private ClickHost host;

    DownloadClickListener(ClickHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The manager sets its fetching flag before the worker thread starts, so taps made while a
        // fetch is running are ignored.
        if (!this.host.owner.manager.fetching) {
            Toast.makeText(this.host.owner.context, "正在获取...", Toast.LENGTH_SHORT).show();
            Logger.logEvent();
            this.host.owner.manager.fetchDownloadTask(this.host.owner.context, this.host.owner.cpc);
        }
    }
}
