/*
 * Hashes a string to its MD5 digest in lowercase hex.
 */
package com.dorrora.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /** MD5 of the UTF-8 bytes as 32 lowercase hex characters; null counts as "". */
    public static String MD5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte yields two digits, high nibble first. Masking with 0xF drops sign
                // extension, so the byte -1 (0xFF) gives "ff".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be provided by every Java platform, so a missing algorithm is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
