/*
 * Builds and checks uppercase MD5 hex signatures over string parameters. sign copies the
 * parameters into a key-sorted map, drops empty values when asked and removes excluded keys. It
 * then joins the rest as key=value pairs with "&", appends an optional suffix and hashes the bytes
 * in the given charset. checkSign recomputes the signature the same way and compares it with the
 * supplied one, ignoring case. Both parties must agree on excluded keys, suffix, charset and the
 * empty-value rule.
 */
package com.cyvolio.channel.sms.util.sign;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;

public abstract class SignUtils {

    public static final String DEFAULT_CHARSET = "UTF-8";

    private static final Logger logger = LoggerFactory.getLogger(SignUtils.class);

    public static boolean checkSign(String signed, Map<String, String> params, Set<String> unsignedKeys, String append) {
        return checkSign(signed, params, unsignedKeys, append, DEFAULT_CHARSET);
    }

    public static boolean checkSign(String signed, Map<String, String> params, Set<String> unsignedKeys, String append,
            String charset) {
        // By default, parameters with null or empty values are left out of the signature.
        return checkSign(signed, params, unsignedKeys, append, charset, true);
    }

    public static boolean checkSign(String signed, Map<String, String> params, Set<String> unsignedKeys, String append,
            String charset, boolean ignoreEmptyValue) {
        // A null signature fails at once; empty params instead make sign throw
        // IllegalArgumentException.
        if (signed == null) {
            return false;
        }
        String sign = sign(params, unsignedKeys, append, charset, ignoreEmptyValue);
        // Both values are uppercased first, so lowercase and uppercase hex compare equal.
        boolean match = MessageDigest.isEqual(sign.toUpperCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8),
                signed.toUpperCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
        if (!match) {
            logger.info("Mismatch sign! signed: {} ours: {}", signed, sign);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Check sign succeed! signed: {} ours: {}", signed, sign);
            }
        }
        return match;
    }

    public static String sign(Map<String, String> params, Set<String> unsignedKeys, String append, String charset,
            boolean ignoreEmptyValue) {
        Assert.notEmpty(params, "parameters is null!");
        SortedMap<String, String> sortedMap = convertToSignMap(params, unsignedKeys, ignoreEmptyValue);

        String signString = toSignString(sortedMap);
        // The suffix follows the last pair with no separator: {b=2, a=1} with suffix "KEY" gives
        // "a=1&b=2KEY".
        if (StringUtils.hasText(append)) {
            signString += append;
        }
        if (logger.isDebugEnabled()) {
            // the appended part may be a secret, so only the length is logged
            logger.debug("Final sign string length: {}", signString.length());
        }
        return md5(signString, charset);
    }

    public static SortedMap<String, String> convertToSignMap(Map<String, String> params, Set<String> unsignedKeys,
            boolean ignoreEmptyValue) {
        Assert.notEmpty(params, "parameters is null!");
        // TreeMap orders keys by case-sensitive String order, so "B" sorts before "a" and the
        // joined string is the same whatever order params arrives in.
        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
        sortedMap.putAll(params);
        // Empty values are removed before excluded keys, and null values count as empty.
        if (ignoreEmptyValue) {
            Iterator<Map.Entry<String, String>> iterator = sortedMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (StringUtils.isEmpty(entry.getValue())) {
                    iterator.remove();
                }
            }
        }

        if (CollectionUtils.isEmpty(unsignedKeys)) {
            return sortedMap;
        }
        // Excluded keys that are absent are ignored, since remove simply returns null.
        for (String unsignedKey : unsignedKeys) {
            String removed = sortedMap.remove(unsignedKey);
            logger.debug("Removed unsigned key: '{}' with value: {}", unsignedKey, removed);
        }
        return sortedMap;
    }

    public static String toSignString(SortedMap<String, String> params) {
        Assert.notEmpty(params, "parameters is null!");
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // An entry with an empty key contributes no pair to the string.
            if (StringUtils.isEmpty(entry.getKey())) {
                continue;
            }
            // Values are appended raw, without URL encoding, and a null value kept when filtering
            // is off is written as the text "null".
            builder.append(entry.getKey()).append("=").append(entry.getValue());
            if (iterator.hasNext()) {
                builder.append("&");
            }
        }
        String signMessage = builder.toString();
        if (logger.isDebugEnabled()) {
            logger.debug("Returning sign string: \"{}\" by params: {}", signMessage, params);
        }
        return signMessage;
    }

    public static String md5(String signString, String charset) {
        // An empty sign string, such as one left when every entry had an empty key and no suffix
        // was given, throws IllegalArgumentException.
        Assert.hasText(signString, "Origin sign is null!");
        try {
            byte[] bytes = signString.getBytes(charset);
            // Spring gives lowercase hex, which is uppercased here, for 32 characters in all.
            String md5 = DigestUtils.md5DigestAsHex(bytes).toUpperCase();
            if (logger.isDebugEnabled()) {
                logger.debug("Returning md5: {}", md5);
            }
            return md5;
        } catch (UnsupportedEncodingException e) {
            logger.error("", e);
        }
        // null is returned only after an unsupported charset name has been logged.
        return null;
    }

}
