/*
 * Encrypts UTF-8 text to hex and decrypts such hex back to text. Each call builds a fresh Cipher
 * through cipher(), so no cipher state is shared between calls.
 */
package com.cyvolio.channel.common.http.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) of UTF-8 text, the cipher text as lower-case hex. A 16-byte key
 * is extended to 24 bytes (K1 K2 K1).
 */
public class ThreeDesUtil {

    public static String encrypt2HexStr(byte[] key, String data) throws Exception {
        Cipher c = cipher(Cipher.ENCRYPT_MODE, key);
        return SHAUtil.hex(c.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt4HexStr(byte[] key, String hexData) throws Exception {
        Cipher c = cipher(Cipher.DECRYPT_MODE, key);
        // Two hex digits make one byte. An odd trailing digit is dropped by the integer division,
        // and a non-hex pair throws NumberFormatException.
        byte[] raw = new byte[hexData.length() / 2];
        for (int i = 0; i < raw.length; i++) {
            raw[i] = (byte) Integer.parseInt(hexData.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(c.doFinal(raw), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        byte[] k = new byte[24];
        // A key of any other length than 16 or 24 bytes is cut to 24 bytes or zero-filled at the
        // end: an 8-byte key leaves bytes 8 to 23 zero.
        System.arraycopy(key, 0, k, 0, Math.min(24, key.length));
        if (key.length == 16) {
            System.arraycopy(key, 0, k, 16, 8);
        }
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "DESede"));
        return c;
    }
}
