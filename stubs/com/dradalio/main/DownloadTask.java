// Stand-in for the offer SDK's app download; app downloads are not rebuilt, so nothing is fetched.
package com.dradalio.main;

final class DownloadTask implements Runnable {
	DownloadTask(DownloadManager manager, String path, String url, String fileName) {
	}

	public void run() {
		DownloadManager.downloading = false;
	}
}
