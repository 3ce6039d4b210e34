/*
 * String helpers for bracketed list text such as "[a, b]".
 */
package com.cyvolio.channel.report.util;

import org.springframework.util.StringUtils;

public class XLStringUtil {

    public static boolean isNotEmpty(String target) {
        // A bare "[]" counts as empty too.
        if (StringUtils.isEmpty(target) || "[]".equals(target.trim())) {
            return false;
        }
        return true;
    }

    public static String extractContent(String string) {
        // Drops the first and last characters, so "[a]" becomes "a"; a string shorter than one
        // character throws.
        return string.substring(1, string.length()-1);

    }
}
