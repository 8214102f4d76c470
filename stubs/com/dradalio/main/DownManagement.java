// Stand-in for the offer SDK's app download screen; not rebuilt.
package com.dradalio.main;

import android.app.Activity;
import android.app.Dialog;

public class DownManagement extends Activity {
	Dialog confirmDialog;
	DownloadManager downloadController;

	static void access$400(DownManagement activity) {
	}
}
