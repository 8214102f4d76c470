// Stand-in for the offer SDK's download-offer holder that a download click reads.
package com.dradalio.main;

import android.content.Context;

final class ClickHost {
	ClickHost owner = this;
	DownloadManager manager;
	Context context;
	String cpc;
}
