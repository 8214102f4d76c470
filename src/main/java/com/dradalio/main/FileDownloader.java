/*
 * Downloads a file from a URL into the external storage directory, naming it after the last path
 * segment of the URL. start works out the target path and calls downloadToFile only when no file
 * with that name exists yet. Failures are logged, not thrown, so a caller cannot tell whether the
 * download happened.
 */
package com.dradalio.main;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class FileDownloader {

	private String url;
	private String fileName;
	private String filePath;
	/**
	 * 30 KiB read buffer.
	 */
	private int bufferSize = 30720;

	public FileDownloader() {
	}

	// Downloads into a ".temp" file first and renames it once complete.
	private void downloadToFile() {
		String appDirPath = filePath+".temp";
		Exception exception = null;
		HttpURLConnection connection = null;
		try (RandomAccessFile localfile = new RandomAccessFile(appDirPath, "")) {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(20000);
			connection.disconnect();
			InputStream inputStream = connection.getInputStream();
			byte[] buffer = new byte[bufferSize];
			int offset = 0;
			// Copies the response body in chunks until end of stream; only the bytes actually read
			// are written.
			while ((offset = inputStream.read(buffer)) != -1) {
				localfile.write(buffer, 0, offset);
			}
			localfile.close();
			inputStream.close();
			File appFile = new File(appDirPath);
			// The final name appears only after the whole body was written, so the existence check
			// in start does not treat a partial download as complete.
			if (appFile.exists()) {
				appFile.renameTo(new File(filePath));
			}
		} catch (Exception e) {
			exception = e;
		} finally {
			if (exception != null) {
				Logger.logException(exception);
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public final void start(String url) {
		this.url = url;
		String[] urlStrs = url.split("/");
		fileName = urlStrs[urlStrs.length - 1];
		filePath = new StringBuilder(String.valueOf(DeviceInfo.externalStorageDir()))
				.append("").append(fileName).toString();
		String baseDir = new StringBuilder(String.valueOf(
				DeviceInfo.externalStorageDir())).append("").toString();
		File baseFile = new File(baseDir);
		if (!baseFile.exists()) {
			baseFile.mkdirs();
		}
		// An existing file of the same name is kept and no request is made.
		boolean exists = new File(filePath).exists();
		if (!exists) {
			downloadToFile();
		}
	}
}
