/*
 * Dialog button handler that cancels the activity's confirmation dialog and then finishes the
 * activity, without stopping any current download.
 */
package com.dradalio.main;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {
    
    private DownManagement activity;

    DownloadCancelListener(DownManagement activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.confirmDialog.cancel();
        this.activity.finish();
    }
}
