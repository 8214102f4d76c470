/*
 * Reads a whole input stream into one byte array that grows to exactly the number of bytes held,
 * so getData returns just the content with no spare tail; reset only clears the count and leaves
 * the array from getData unchanged.
 */
package com.dradalio.main;

import java.io.IOException;
import java.io.InputStream;

final class ByteBuffer {
	private int size;
	private byte[] data;

	public ByteBuffer() {
		this(new byte[0]);
	}

	private ByteBuffer(byte[] read) {
		data = read;
		size = 0;
	}

	public final void reset() {
		size = 0;
	}

	public final void readFrom(InputStream input) throws IOException {
		byte[] buffer = new byte[8192];
		int offs;
		while ((offs = input.read(buffer)) != -1) {
			if (offs != 0) {
				if (size + offs > data.length) {
					int need = size + offs;
					if (need != data.length) {
						byte[] realloc = data;
						// Each growth sizes the array to exactly size + offs: reading 10000 bytes
						// as 8192 then 1808 gives an array of 8192 and then 10000.
						data = new byte[need];
						System.arraycopy(realloc, 0, data, 0,
								Math.min(realloc.length, need));
						if (size > need) {
							size = need;
						}
					}
				}
				System.arraycopy(buffer, 0, data, size, offs);
				size = size + offs;
			}
		}
	}

	public final byte[] getData() {
		return data;
	}
}
