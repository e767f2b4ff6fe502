/*
 * Computes SHA-1 digests of text, used for signatures.
 */
package com.normetix.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for signatures.
 */
public final class SecurityUtil {
    private SecurityUtil() {
    }

    /** The SHA-1 of the UTF-8 text, as lower-case hex. */
    public static String SHA1(String text) {
        try {
            // The text is encoded as UTF-8 first, so non-ASCII input gives the same digest on
            // every device.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints negative bytes as unsigned: byte 10 gives
                // 0a, byte -1 gives ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this only turns the checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
