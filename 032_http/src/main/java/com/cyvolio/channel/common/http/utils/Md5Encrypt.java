/*
 * Hashes the UTF-8 bytes of a string with MD5 and hex-encodes the digest through SHAUtil.hex,
 * giving 32 lower-case characters.
 */
package com.cyvolio.channel.common.http.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a UTF-8 string as lower-case hex.
 */
public class Md5Encrypt {

    public static String md5(String text) {
        try {
            return SHAUtil.hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so the checked exception is wrapped as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
