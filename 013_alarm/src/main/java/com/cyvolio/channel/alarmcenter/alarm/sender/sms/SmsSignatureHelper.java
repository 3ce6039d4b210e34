/*
 * Stateless static signer; the private constructor keeps it from being instantiated.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.sms;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;

/**
 * 短信网关签名：参数按名称排序，去掉空值，拼成 k1=v1&amp;k2=v2，再接上业务key，取UTF-8的MD5（大写十六进制）。
 */
public class SmsSignatureHelper {

    private SmsSignatureHelper() {
    }

    public static String sign(Map<String, String> params, String key) {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // hasLength drops null and empty keys or values but keeps whitespace, so {b=2, a=1,
            // c=""} yields a=1&b=2.
            if (StringUtils.hasLength(entry.getKey()) && StringUtils.hasLength(entry.getValue())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // The key is appended with no separator, so key K turns a=1&b=2 into a=1&b=2K; a blank key
        // adds nothing.
        if (StringUtils.hasText(key)) {
            builder.append(key);
        }
        try {
            return DigestUtils.md5DigestAsHex(builder.toString().getBytes("UTF-8")).toUpperCase();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
