// Stand-in for the offer SDK's toast when no download folder can be made.
package com.dradalio.main;

import android.widget.Toast;

final class FolderErrorToast implements Runnable {
	private final DownloadManager manager;

	FolderErrorToast(DownloadManager manager) {
		this.manager = manager;
	}

	public void run() {
		Toast.makeText(manager.context, "无法创建下载目录", Toast.LENGTH_SHORT).show();
	}
}
