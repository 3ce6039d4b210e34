/*
 * Builds a "key=value&..." query string from a map, URL-encoding each value but not each key with
 * the given charset. encodeUrl logs any encoding failure and returns null, which buildUrlParams
 * writes as an empty value.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.net.URLEncoder;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlUtils {
    private static final Logger logger = LoggerFactory.getLogger(UrlUtils.class);

    private UrlUtils() {
    }

    // 将map中的键值对构建成参数
    public static String buildUrlParams(Map<String, String> map, String charset) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        for (String key : map.keySet()) {
            String value = encodeUrl(map.get(key), charset);
            url.append(key).append("=").append(value == null ? "" : value).append("&");
        }
        // Drops the trailing "&", so a map holding a=1 and b=2 yields "a=1&b=2" in the map's
        // iteration order.
        return url.substring(0, url.length() - 1);
    }

    public static String encodeUrl(String content, String charset) {
        try {
            return URLEncoder.encode(content, charset);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }

}
