/*
 * The digest depends on the charset used to turn the text into bytes.
 */
package com.cyvolio.channel.sms.util.security;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * SHA-1 of a string, as lower-case hex.
 */
public abstract class SHA1Encrypt {

    /**
     * Null data throws NullPointerException.
     */
    public static String encrypt(String data, String charset) throws UnsupportedEncodingException {
        return DigestUtils.sha1Hex(data.getBytes(charset));
    }
}
