/*
 * Parses a base64 key into an RSA key, then feeds the data through one cipher in chunks sized to
 * the key, concatenating each chunk's output. Private-key encryption and public-key decryption
 * share the chunking.
 */
package com.cyvolio.channel.common.http.utils;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) with base64 keys: private key PKCS#8, public key X.509. Data longer than
 * one block is done block by block.
 */
public class RSACoder {

    public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decode(privateKey)));
        return run(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(publicKey)));
        return run(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] decode(String key) {
        // The MIME decoder skips line breaks, so keys copied with wrapped lines still decode.
        return Base64.getMimeDecoder().decode(key.trim());
    }

    private static byte[] run(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        // A 2048-bit modulus gives (2048 + 7) / 8 = 256 bytes. PKCS#1 padding takes 11 bytes, so
        // encryption takes 245-byte chunks and decryption 256-byte ones.
        int modulusBytes = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? modulusBytes - 11 : modulusBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For example, 300 bytes under a 2048-bit key become chunks of 245 and 55 bytes, giving
        // 512 bytes out. Empty data skips the loop and gives an empty array.
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
