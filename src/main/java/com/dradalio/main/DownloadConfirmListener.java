/*
 * Dialog button handler that stops the current download, starts a new one from the activity's
 * urlStr extra, and then closes the activity.
 */
package com.dradalio.main;

import android.content.DialogInterface;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    
    private DownManagement activity;

    DownloadConfirmListener(DownManagement activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            this.activity.downloadController.cancelDownload();
            DownManagement.access$400(this.activity);
            this.activity.downloadController.downloadFromUrl(this.activity, this.activity.getIntent().getExtras().getString("urlStr"));
            // This is set only after the new download has started; if anything above throws, this
            // line is skipped, but the activity still finishes.
            PackageAddedReceiver.installFlag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.finish();
    }
}
