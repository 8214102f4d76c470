// Stand-in for the offer SDK's web page screen; not rebuilt.
package com.dradalio.main;

import android.app.Activity;

public class WebActivity extends Activity {
}
