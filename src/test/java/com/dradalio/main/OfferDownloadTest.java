/*
 * Checks the offer SDK's downloads and resource loading under Robolectric. A file already in the
 * download folder whose content does not match its recorded hash is deleted, not installed. A
 * download without mounted storage posts a toast from its worker thread. ResourceLoader opens a
 * local file by its plain name and also with a leading dollar sign.
 */
package com.dradalio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The offer SDK's app downloads and resource loading, as its download tasks call them. */
@RunWith(RobolectricTestRunner.class)
public class OfferDownloadTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aFileAlreadyThereIsNotInstalledWhenItDoesNotMatchTheRecordedHash() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File apk = new File(DeviceInfo.externalStorageDir() + "/JuZiDownloads/" + SdkConfig.appId + "/game.apk");
		apk.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write("left by another app".getBytes("UTF-8"));
		}
		// The recorded hash does not match the text just written, so the file counts as left by
		// someone else.
		new LocalCache(app).savePakMd5("game.apk", "9e107d9d372bb6826bd81d3542a419d6");

		Activity wall = Robolectric.buildActivity(Activity.class).setup().get();
		new DownloadManager(wall).startDownload(wall, "http://offers.example/game.apk", "game.apk", 0L);
		// No install activity started and the file gone together show that the mismatching file
		// was dropped.
		assertNull(shadowOf(wall).getNextStartedActivity());
		assertFalse(apk.exists());
	}

	@Test
	public void withoutStorageTheFetchThreadsToastAsksForACard() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		DownloadManager manager = new DownloadManager(app);
		// startDownload runs off the main thread, as the download tasks run it. join waits for
		// that thread, then idling the main looper lets the toast it posted appear before its text
		// is read.
		Thread fetch = new Thread(() -> manager.startDownload(app, "http://offers.example/game.apk", "game.apk", 0L));
		fetch.start();
		fetch.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请插入SD卡", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLocalFileIsReadUnderItsOwnNameAndADollarNameWithoutTheDollar() throws Exception {
		File file = new File("target", "offer-resource.txt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("banner".getBytes("UTF-8"));
		}
		// Both names must read the same file. The name doubles as the assertion message, so a
		// failure shows which form broke.
		for (String name : new String[] { "target/offer-resource.txt", "$target/offer-resource.txt" })
			try (InputStream in = ResourceLoader.openStream(name)) {
				assertEquals(name, "banner", new String(in.readAllBytes(), "UTF-8"));
			}
	}
}
