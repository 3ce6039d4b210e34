/*
 * Encrypts and decrypts with AES in CFB mode without padding, keyed directly by the UTF-8 bytes of
 * a string. Encryption draws a random 16-byte IV and writes it in front of the ciphertext.
 * Decryption takes the first 16 bytes back off as the IV, so both sides must share this layout.
 * The Base64 methods wrap the byte methods, converting text with a charset. The static initializer
 * runs JCEUtil once, before any of these methods can run.
 */
package com.cyvolio.channel.sms.util.security;

import java.security.InvalidKeyException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public abstract class AESCFBEncrypt {

    static {
        // 解除JCE key长度限制
        JCEUtil.removeCryptographyRestrictions();
    }

    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * CFB works as a stream mode, so no padding is needed and the ciphertext is exactly as long as
     * the plaintext.
     */
    public static final String ALGORITHM = "AES/CFB/NoPADDING";

    public static String encryptToBase64(String key, String data) throws Exception {
        return encryptToBase64(key, data, DEFAULT_CHARSET);
    }

    public static String encryptToBase64(String key, String data, String charset) throws Exception {
        byte[] bytes = data.getBytes(charset);
        byte[] encrypt = encrypt(key, bytes);
        return Base64.encodeBase64String(encrypt);
    }

    public static String decryptFromBase64(String key, String base64Data) throws Exception {
        return decryptFromBase64(key, base64Data, DEFAULT_CHARSET);
    }

    public static String decryptFromBase64(String key, String base64Data, String charset) throws Exception {
        byte[] bytes = Base64.decodeBase64(base64Data);
        byte[] decrypt = decrypt(key, bytes);
        return new String(decrypt, charset);
    }

    public static byte[] encrypt(String key, byte[] data) throws Exception {
        // The key string is used unhashed, and AES accepts only 16, 24 or 32 bytes, so any other
        // byte length fails at cipher init with InvalidKeyException. "0123456789abcdef" gives 16
        // bytes and AES-128, while multibyte characters count as several bytes.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(AESCFBEncrypt.DEFAULT_CHARSET), "AES");
        try {
            return encrypt(secretKeySpec, data);
        } catch (InvalidKeyException e) {
            // Rethrows with a hint about longer keys and keeps the original exception as the
            // cause.
            throw new InvalidKeyException(e.getMessage() + "; If key length greater than 16, must down load jce: http://www.oracle.com/technetwork/java/javase/downloads/jce8-download-2133166.html", e);
        }
    }

    public static byte[] decrypt(String key, byte[] encrypted) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(AESCFBEncrypt.DEFAULT_CHARSET), "AES");
        byte[] IV = new byte[16];
        // The input must hold at least the 16 IV bytes; with fewer, the computed length is
        // negative and this allocation throws.
        byte[] cipherText = new byte[encrypted.length - 16];

        System.arraycopy(encrypted, 0, IV, 0, IV.length);
        System.arraycopy(encrypted, IV.length, cipherText, 0, cipherText.length);

        return decrypt(secretKeySpec, IV, cipherText);
    }

    public static byte[] encrypt(final SecretKey key, byte[] plaintext) throws Exception {
        SecureRandom rnd = new SecureRandom();
        byte[] IV = new byte[16];
        // A new IV for each call makes equal plaintexts under one key encrypt to different
        // outputs.
        rnd.nextBytes(IV);
        IvParameterSpec IVSpec = new IvParameterSpec(IV);
        Cipher AESCipher = Cipher.getInstance(ALGORITHM);
        AESCipher.init(Cipher.ENCRYPT_MODE, key, IVSpec);
        byte[] ciphertext = AESCipher.doFinal(plaintext);
        // The output is the IV followed by the ciphertext: a 5-byte plaintext gives 21 bytes,
        // which is 28 Base64 characters.
        byte[] output = new byte[ciphertext.length + 16];

        System.arraycopy(IV, 0, output, 0, IV.length);
        System.arraycopy(ciphertext, 0, output, IV.length, ciphertext.length);

        return output;
    }

    /**
     * Without padding or authentication there is nothing to verify, so a wrong key or IV yields
     * wrong bytes rather than an exception.
     */
    public static byte[] decrypt(final SecretKey key, byte[] IV, byte[] cipherText) throws Exception {
        Cipher AESCipher = Cipher.getInstance(ALGORITHM);
        IvParameterSpec IVSpec = new IvParameterSpec(IV);
        AESCipher.init(Cipher.DECRYPT_MODE, key, IVSpec);
        return AESCipher.doFinal(cipherText);
    }

    public static void main(String[] args) {

    }
}
