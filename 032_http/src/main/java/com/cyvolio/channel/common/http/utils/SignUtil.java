package com.cyvolio.channel.common.http.utils;

import com.cyvolio.channel.common.http.core.RequestMetaData;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request with a key. Implementations need a no-argument constructor (@Sign names the
 * class).
 */
public interface SignUtil {

    String sign(RequestMetaData requestMetaData, String key);

    /**
     * The query-string and body parameters with a non-empty value, sorted by name, as
     * "a=1&b=2".
     */
    default String sortParams(RequestMetaData requestMetaData) {
        Map<String, String> all = new TreeMap<>(requestMetaData.getParams());
        all.putAll(requestMetaData.getBody());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
