/*
 * Computes a lowercase hex SHA-1 digest. It first takes an MD5 of the raw string joined with the
 * key, using MD5Util with an optional secret key. It then appends the key again and hashes those
 * bytes, using UTF-8 when no charset is given. The public two-argument method passes null for both
 * the secret key and the charset. The result is null if SHA-1 is unavailable.
 */
package com.brivivio.android.library.util;

import com.brivaza.oa.android.library.util.MD5Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InnovationAlgorithm {
	private InnovationAlgorithm() {
	}

	public static String SHA1(String rawString, String key) {
		return SHA1(rawString, key, null, null);
	}

	private static String SHA1(String rawString, String key, String secretKey, String charset) {
		MessageDigest messageDigest;
		try {
			String encode = MD5Util.get32MD5Lower(rawString + key, secretKey);
			byte[] plainBytes = null;
			if (charset == null) {
				charset = "UTF-8";
			}
			try {
				// If encoding fails, plainBytes stays null, nothing is fed to the digest, and the
				// hash of empty input is returned.
				plainBytes = (encode + key).getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			messageDigest = MessageDigest.getInstance("SHA-1");
			if (plainBytes != null) {
				messageDigest.update(plainBytes);
			}
			byte[] digest = messageDigest.digest();
			return MD5Util.hexDigits(digest, 0, digest.length, MD5Util.HEX_DIGITS_LOWER);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
