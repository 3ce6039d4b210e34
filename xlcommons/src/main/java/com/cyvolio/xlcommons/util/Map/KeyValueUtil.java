package com.cyvolio.xlcommons.util.Map;

import com.cyvolio.xlcommons.util.Object.ObjectUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * "k1=v1&k2=v2" strings for signing.
 */
public class KeyValueUtil {

    /**
     * A map, or a bean's fields, as key=value pairs joined by '&' in key order; null and blank
     * values are left out and values are trimmed.
     */
    @SuppressWarnings("unchecked")
    public static String getKeyValueStrTrim(Object source) {
        Map<String, ?> map = source instanceof Map ? (Map<String, ?>) source : ObjectUtil.getMapFromObject(source);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(map).entrySet()) {
            if (e.getValue() == null || e.getValue().toString().trim().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue().toString().trim());
        }
        return sb.toString();
    }
}
