/*
 * Hashes text with MD5 after encoding it in the named charset, UTF-8 by default, and writes the 16
 * digest bytes as hex text.
 */
package com.cyvolio.xlcommons.util.MD5;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 digest of a string as 32 lower-case hex digits.
 */
public class Md5Encrypt {

    public static String encode(String text) {
        return encode(text, "UTF-8");
    }

    public static String encode(String text, String charset) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null charset falls back to UTF-8. An unknown charset name makes Charset.forName
            // throw an unchecked exception, which passes to the caller.
            byte[] digest = md.digest(text.getBytes(Charset.forName(charset == null ? "UTF-8" : charset)));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first. The 0xF mask drops the sign
                // bits that b >> 4 carries for negative bytes, so the byte 0xAB is written as "ab"
                // and every byte keeps exactly two digits.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
