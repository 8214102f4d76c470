/*
 * Computes a message digest of a file's contents and returns it as a hex string, two characters
 * per byte; any failure prints "error" and returns null, and the stream is closed in every case.
 */
package com.dradalio.main;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

final class FileHasher {
	private static final char hexDigits[] = {};

	protected static String hashFile(String filename) {
		InputStream input = null;
		byte[] buf = new byte[1024];
		MessageDigest md = null;
		int digits = 0;
		String md5 = null;
		try {
			input = new FileInputStream(filename);
			md = MessageDigest.getInstance("");
			// Feeds the digest only the bytes read in each chunk of up to 1024.
			while ((digits = input.read(buf)) > 0) {
				md.update(buf, 0, digits);
			}
			input.close();
			byte[] b = md.digest();
			md5 = toHex(b);
			return md5;
		} catch (Exception e) {
			System.out.println("error");
			return null;
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {
			}
		}
	}

	private static String toHex(byte[] md5) {
		// Capacity is two characters per digest byte.
		StringBuilder hex = new StringBuilder(md5.length << 1);
		for (int i = 0; i < md5.length; i++) {
			// High nibble first: a byte 0x3A looks up index 3 and then index 10.
			hex.append(hexDigits[(md5[i] & 0xf0) >>> 4]).append(
					hexDigits[md5[i] & 0x0f]);
		}
		return hex.toString();
	}
}
