/*
 * Builds and checks MD5 signatures over string parameter maps. sign copies the map into key-sorted
 * order via convertToSignMap and joins it via toSignString as key=value pairs separated by &. It
 * then appends an optional secret with no separator and hashes the result in md5 to uppercase hex.
 * checkSign recomputes that value and compares it with the supplied one, while the shorter
 * overloads default the charset to UTF-8 and empty-value filtering to true.
 */
package com.cyvolio.channel.api.util.sign;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;

/**
 * 签名工具
 */
public abstract class SignUtils {
    /**
     * Charset used by the four-argument checkSign overload.
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    private final static Logger logger = LoggerFactory.getLogger(SignUtils.class);

    public static boolean checkSign(String signed, Map<String, String> params, Set<String> unsignedKeys,
                                    String append) {
        return checkSign(signed, params, unsignedKeys, append, DEFAULT_CHARSET);
    }

    /**
     * Fixes ignoreEmptyValue to true, so empty-valued parameters are left out of the signature
     * through this overload.
     */
    public static boolean checkSign(String signed, Map<String, String> params, Set<String> unsignedKeys,
                                    String append, String charset) {
        return checkSign(signed, params, unsignedKeys, append, charset, true);
    }

    /**
     * 校验签名串
     *
     * @param signed
     * @param params
     * @param append
     * @param charset
     * @param unsignedKeys
     * @param ignoreEmptyValue 是否忽略参数中为空值的参数
     * @return
     */
    public static boolean checkSign(String signed, Map<String, String> params, Set<String> unsignedKeys,
                                    String append, String charset, boolean ignoreEmptyValue) {
        // A null signature fails at once, without hashing.
        if (signed == null)
            return false;
        String sign = sign(params, unsignedKeys, append, charset, ignoreEmptyValue);

        // Case-insensitive, so a lowercase hex signature matches the uppercase digest that md5
        // returns.
        boolean match = sign.equalsIgnoreCase(signed);
        if (!match)
            logger.info("Mismatch sign! signed: {} ours: {}", signed, sign);
        else if (logger.isDebugEnabled())
            logger.debug("Check sign succeed! signed: {} ours: {}", signed, sign);

        return match;
    }

    /**
     * 默认排序后签名
     *
     * @param params 参数不能为空
     * @param charset
     * @param append
     * @param unsignedKeys
     * @param ignoreEmptyValue 是否忽略参数中为空值的参数
     * @return
     */
    public static String sign(Map<String, String> params, Set<String> unsignedKeys, String append,
                              String charset, boolean ignoreEmptyValue) {
        // Throws IllegalArgumentException on a null or empty map, before any filtering.
        Assert.notEmpty(params, "parameters is null!");
        SortedMap<String, String> sortedMap = convertToSignMap(params, unsignedKeys, ignoreEmptyValue);
        String signString = toSignString(sortedMap);

        // The secret goes straight after the last value: pairs "appId=a1&timestamp=123" with
        // append "k" hash "appId=a1&timestamp=123k". A null or blank append is skipped.
        if (StringUtils.hasText(append))
            signString += append; // 末尾添加
        // Rebuilds the string from sortedMap, so the logged text excludes append.
        if (logger.isDebugEnabled())
            logger.debug("Final sign string (without appended key): {}", toSignString(sortedMap));

        return md5(signString, charset);
    }

    /**
     * 将参数排序并且根据不签名set的key过滤
     *
     * @param params 参数
     * @param unsignedKeys 不进行签名的key
     * @param ignoreEmptyValue 是否忽略空字符
     */
    public static SortedMap<String, String> convertToSignMap(Map<String, String> params,
                                                             Set<String> unsignedKeys, boolean ignoreEmptyValue) {
        Assert.notEmpty(params, "parameters is null!");

        // TreeMap orders keys in case-sensitive natural String order, where uppercase sorts before
        // lowercase ("Zeta" precedes "alpha"). A null key makes putAll throw NullPointerException.
        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
        sortedMap.putAll(params);

        // 忽略空值
        if (ignoreEmptyValue) {
            // Removing through the iterator avoids ConcurrentModificationException; null and ""
            // values are dropped, while whitespace-only values stay.
            Iterator<Entry<String, String>> iterator = sortedMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                if (StringUtils.isEmpty(entry.getValue())) // 过滤空值
                    iterator.remove();
            }
        }

        // A null or empty unsignedKeys set leaves the map unchanged.
        if (CollectionUtils.isEmpty(unsignedKeys))
            return sortedMap;

        for (String unsignedKey : unsignedKeys) {
            // Keys absent from the map are harmless; remove simply returns null for them.
            String removed = sortedMap.remove(unsignedKey); // 过滤不需参与签名字段
            logger.debug("Removed unsigned key: '{}' with value: {}", unsignedKey, removed);
        }
        // Can be empty if every entry was filtered out, in which case toSignString's assertion
        // throws.
        return sortedMap;
    }

    /**
     * 转换成签名字符串
     *
     * @param params 需有序的
     * @return
     */
    public static String toSignString(SortedMap<String, String> params) {
        Assert.notEmpty(params, "parameters is null!");

        StringBuilder builder = new StringBuilder();
        // The explicit iterator lets hasNext decide whether a separator follows, so no & is
        // written after the final pair.
        for (Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
             iterator.hasNext(); ) {
            Entry<String, String> entry = iterator.next();
            // Entries with an empty key are left out of the string.
            if (StringUtils.isEmpty(entry.getKey()))
                continue;
            // Keys and values are written as is, without URL encoding.
            builder.append(entry.getKey()).append("=").append(entry.getValue());
            if (iterator.hasNext())
                builder.append("&");
        }

        String signMessage = builder.toString();
        if (logger.isDebugEnabled())
            logger.debug("Returning sign string: \"{}\" by params: {}", signMessage, params);
        return signMessage;
    }

    /**
     * 签名字符串
     *
     * @param signString 签名字符串
     * @param charset 字符集
     * @return
     */
    public static String md5(String signString, String charset) {
        // Throws IllegalArgumentException for a null, empty or whitespace-only string.
        Assert.hasText(signString, "Origin sign is null!");
        try {
            byte[] bytes = signString.getBytes(charset);
            // Spring's md5DigestAsHex yields 32 lowercase hex characters, which are upper-cased
            // here.
            String md5 = DigestUtils.md5DigestAsHex(bytes).toUpperCase();

            if (logger.isDebugEnabled())
                logger.debug("Returning md5: {}", md5);

            return md5;
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is logged, and the method then returns null instead of
            // throwing.
            logger.error("", e);
        }
        return null;
    }
}
