/*
 * Digests UTF-8 strings and hex-encodes the result. createSHA1Sign first joins a sorted map into
 * "k=v&k=v". hex is shared with Md5Encrypt in the same package.
 */
package com.cyvolio.channel.common.http.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * Digest of a UTF-8 string ("SHA-256", "SHA-1", ...) as lower-case hex.
 */
public class SHAUtil {

    public static String encrypt(String text, String algorithm) throws NoSuchAlgorithmException {
        return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * SHA-1 of the sorted pairs "k=v&k=v" (WeChat paySign / app_signature).
     */
    public static String createSHA1Sign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Entries come in the SortedMap's key order. Unlike SignUtil.sortParams, empty values are
        // kept, and a null value is appended as "null".
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            return encrypt(sb.toString(), "SHA-1");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-1, so the checked exception is wrapped as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first, then low. The masks drop the sign bits of negative bytes, so 0xAB
            // gives "ab", and forDigit yields lower-case letters.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
