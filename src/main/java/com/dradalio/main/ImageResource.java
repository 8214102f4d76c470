/*
 * Wraps a decoded Bitmap and offers two static loaders: one fetches a URL's body as text, the
 * other decodes an image from a path or URL opened through ResourceLoader. Both report failure
 * through return values, "lose" for text and null for images, and log exceptions instead of
 * throwing.
 */
package com.dradalio.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageResource {
	private Bitmap bitmap;

	ImageResource() {
	}

	protected ImageResource(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Returns the body decoded with the platform default charset, or "lose" when offline, when the
	 * server answers 302, or when a request or read fails.
	 */
	protected static String fetchText(String resource) {
		String text_str = "lose";
		if (!DeviceInfo.isNetworkAvailable(SdkConfig.appContext)) {
			return text_str;
		}
		HttpURLConnection connection = null;
		try {
			URL url = new URL(resource);
			connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(60000);
			connection.setConnectTimeout(5000);
			connection.connect();
			// A 302 redirect is not followed; its target is only logged.
			if (connection.getResponseCode() == 302) {
				String newUrl = connection.getHeaderField("Location");
				Log.i("out", newUrl);
				return text_str;
			}
			InputStream inputStream = connection.getInputStream();
			ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
			try {
				int temp = 0;
				// Reads one byte per call; the 60-second read timeout applies to each read.
				while ((temp = inputStream.read()) != -1) {
					outputstream.write(temp);
				}
			} catch (Exception e) {
				return text_str;
			}

			byte[] datas = outputstream.toByteArray();
			outputstream.close();
			text_str = new String(datas);
			inputStream.close();

		} catch (Exception e) {
			Logger.logException(e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return text_str;
	}

	/**
	 * A single leading slash is removed before ResourceLoader resolves the name, so "/img/a.png"
	 * is looked up as "img/a.png".
	 */
	public static ImageResource loadImage(String resource) {
		Log.d("createImage", "resource=" + resource);
		String path;
		if (resource.startsWith("/")) {
			path = resource.substring(1, resource.length());
		} else {
			path = resource;
		}
		Bitmap bitmap = null;
		try (InputStream stream = ResourceLoader.openStream(path)) {
			bitmap = BitmapFactory.decodeStream(stream);
		} catch (IOException e) {
			Logger.logException(e);
		}
		// A stream that cannot be decoded gives a null Bitmap and so a null result instead of an
		// empty wrapper.
		if (bitmap != null) {
			return new ImageResource(bitmap);
		}
		return null;

	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
