/*
 * Hashes UTF-8 text with MD5 and renders digests as hex, two digit characters per byte from a
 * caller-supplied table.
 */
package com.brivaza.oa.android.library.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text.
 */
public class MD5Util {

    public static final char[] HEX_DIGITS_LOWER = "0123456789abcdef".toCharArray();

    /**
     * MD5 of raw (followed by secretKey when one is given), as 32 lower-case hex digits.
     */
    public static String get32MD5Lower(String raw, String secretKey) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The key is simply appended, so raw "ab" with no key and raw "a" with key "b" give
            // the same digest.
            byte[] digest = md5.digest((secretKey == null ? raw : raw + secretKey).getBytes("UTF-8"));
            return hexDigits(digest, 0, digest.length, HEX_DIGITS_LOWER);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hexDigits(byte[] data, int off, int len, char[] digits) {
        StringBuilder builder = new StringBuilder(len * 2);
        for (int i = off; i < off + len; i++) {
            // The mask drops the sign bits the shift carries in: byte 0xA5 shifts to -6, masks to
            // 10 and picks 'a', then the low nibble 5 gives "a5".
            builder.append(digits[(data[i] >> 4) & 0x0f]).append(digits[data[i] & 0x0f]);
        }
        return builder.toString();
    }
}
