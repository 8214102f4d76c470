/*
 * Opens a named resource as an InputStream: names that look like URLs are fetched, and other names
 * are read fully into memory from a local file or from the class path.
 */
package com.dradalio.main;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

abstract class ResourceLoader {
	private static ClassLoader classLoader;

	static {
		new HashMap<Object, Object>(20);
		try {
			classLoader = ResourceLoader.class.getClassLoader();
		} catch (Throwable e) {
			classLoader = null;
		}
	}

	// Names with a scheme are opened as URLs, anything else is read from the
	// class path or from a local file.
	protected static InputStream openStream(String name) {
		if (name.indexOf("file:") >= 0 || name.indexOf(":/") > 0) {
			InputStream inputStream = null;

			try {
				URL url = new URL(name);
				inputStream = new BufferedInputStream(url.openStream());
			} catch (Exception e) {
				return null;
			}

			return inputStream;
		} else {
			return new ByteArrayInputStream(ResourceLoader.loadResource(name)
					.getData());
		}
	}

	private static ByteBuffer loadResource(String resourceName) {
		ByteBuffer buffer = null;
		if (resourceName != null) {
			if (resourceName.startsWith("/")) {
				resourceName = resourceName.substring(1);
			}

			InputStream stream = null;
			// A leading "$" forces a file-system read of the rest of the name, so "$data/x.png"
			// reads "data/x.png"; without it, a file is used only if it exists, and the class path
			// is tried otherwise.
			if (resourceName.startsWith("$")
					|| new File(resourceName).exists()) {
				try {
					resourceName = resourceName.substring(
							resourceName.startsWith("$") ? 1 : 0, resourceName.length());
					stream = new BufferedInputStream(new FileInputStream(
							new File(resourceName)));
				} catch (FileNotFoundException e) {
					Log.e("FileNotFoundException", "resName =" + resourceName);
				}
			} else {
				stream = new BufferedInputStream(
						classLoader.getResourceAsStream(resourceName));
			}

			ByteBuffer data = new ByteBuffer();

			try {
				data.readFrom(stream);
				stream.close();

				// Clearing the count does not change getData, since the array is sized to exactly
				// the bytes read.
				data.reset();
				buffer = data;
			} catch (IOException ex) {
				buffer = null;
			}

			// A read failure becomes an unchecked exception, so openStream never returns an empty
			// stream for a local name.
			if (buffer == null) {
				throw new RuntimeException(resourceName + "file not found");
			}
		}

		return buffer;
	}
}
