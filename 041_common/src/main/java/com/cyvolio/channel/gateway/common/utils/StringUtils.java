/*
 * Joins strings or map entries with a separator, parses "key=value" text back into a HashMap, and
 * checks whether any of several strings is null or empty. Every method is static, and the private
 * constructor stops instances.
 */
package com.cyvolio.channel.gateway.common.utils;

import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;

public class StringUtils {

    private StringUtils() {
    }

    public static String mergeStrings(String splitStr, String... strs) {
        if (null == strs || strs.length == 0 || Strings.isNullOrEmpty(splitStr)) {
            return "";
        }
        // A single element is returned as is, even when it is null.
        if (strs.length == 1) {
            return strs[0];
        }
        StringBuilder sb = new StringBuilder();
        for (String s : strs) {
            sb.append(s).append(splitStr);
        }
        // Each element was followed by the separator, so the last one is cut: joining "a" and "b"
        // with "," builds "a,b," of length 4 and keeps the first 3 characters.
        return sb.substring(0, sb.length() - splitStr.length());
    }

    public static String mapToStr(Map<String, String> map, String splitStr) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        // A separator containing "=" is refused because "=" already sits between each key and its
        // value.
        if (Strings.isNullOrEmpty(splitStr) || splitStr.contains("=")) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append(splitStr);
        }
        return sb.substring(0, sb.length() - splitStr.length());
    }

    /**
     * 将Map格式的字符串转换为Map
     *
     * @param splitStrRegex 分隔字符串必须是java能识别的正则表达式
     */
    public static Map<String, String> StringToMap(String input, String splitStrRegex) {
        Map<String, String> map = new HashMap<String, String>();
        if (Strings.isNullOrEmpty(input) || Strings.isNullOrEmpty(splitStrRegex)) {
            return map;
        }
        // The separator is used as a regular expression, so a separator such as "|" must be passed
        // escaped.
        String[] pairs = input.split(splitStrRegex);
        for (String pair : pairs) {
            int index = pair.indexOf("=");
            // Pieces with no "=" or starting with "=" (an empty key) are skipped. "a=b=c" gives
            // key "a" and value "b=c", and a repeated key keeps its last value.
            if (index > 0) {
                String key = pair.substring(0, index);
                String value = pair.substring(index + 1);
                map.put(key, value);
            }
        }
        return map;
    }

    public static boolean isAnyNullOrEmpty(String... strs) {
        // A null array counts as containing a null string.
        if (strs == null) {
            return true;
        }
        for (String s : strs) {
            if (Strings.isNullOrEmpty(s)) {
                return true;
            }
        }
        return false;
    }

}
