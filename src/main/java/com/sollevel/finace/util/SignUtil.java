/*
 * One static method that turns text into its 32-character MD5 hex string.
 */
package com.sollevel.finace.util;

import java.security.MessageDigest;

public class SignUtil {

	/** Lowercase hex MD5 of the UTF-8 text. */
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff maps negative bytes to 128..255, so each byte prints as
				// exactly two digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
