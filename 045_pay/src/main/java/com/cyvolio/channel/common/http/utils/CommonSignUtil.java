/*
 * Builds the uppercase MD5 signature over a sorted parameter map and a key, using Md5Encrypt for
 * the hash.
 */
package com.cyvolio.channel.common.http.utils;

import java.util.Map;
import java.util.SortedMap;

/**
 * 微信支付参数签名：按参数名排序的非空参数拼成 k=v&k=v ，末尾加上 &key=密钥 ，取MD5并转大写
 */
public class CommonSignUtil {

    private CommonSignUtil() {
    }

    public static String sign(SortedMap<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null or empty values and the sign entry itself are left out of the string. For
            // example, {a=1, b=, c=2, sign=X} with key k gives "a=1&c=2&key=k".
            if (entry.getValue() == null || entry.getValue().isEmpty() || "sign".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append(key);
        return Md5Encrypt.md5(sb.toString()).toUpperCase();
    }
}
