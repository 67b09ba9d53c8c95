/*
 * String helpers for null text, answer-letter labels and MD5 hex digests of integers.
 */
package com.liulishuo.phoenix.lib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    public static CharSequence nullToEmpty(CharSequence s) {
        return s == null ? "" : s;
    }

    /**
     * Maps 0 to "A", 1 to "B", 2 to "C", and so on; no range check is made.
     */
    public static String indexToLetter(int index) {
        return String.valueOf((char) ('A' + index));
    }

    /**
     * Hashes the decimal text of the value, e.g. 42 hashes the characters "42", and returns 32
     * lowercase hex digits.
     */
    public static String md5Hex(int value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] output = digest.digest(String.valueOf(value).getBytes());

            StringBuilder builder = new StringBuilder();

            for (byte b : output) {
                // Masking with 0xFF turns signed bytes such as -1 into 255, giving "ff" rather
                // than a negative string.
                String hex = Integer.toHexString(b & 0xFF);
                // Pads single digits so each byte gives two characters: 0x0a becomes "0a", not
                // "a".
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("impossible", e);
        }
    }
}
