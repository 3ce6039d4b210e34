/*
 * Static string and number checks for request fields, plus a few formatters. escapeSql,
 * getSafeInt, getMaxString and formateSettleDate turn bad or null input into a fallback value
 * instead of throwing. isRightOrderId ties order ids to the calendar through DatetimeUtil. The
 * digit checks share one precompiled pattern.
 */
package com.cyvolio.channel.gateway.common.utils;

import com.cyvolio.common.util.DatetimeUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Utility {

    private static final Log logger = LogFactory.getLog(Utility.class);

    /**
     * Each pair is a regex and its replacement; none of these characters are regex metacharacters,
     * so they match literally.
     */
    private static final String[][] sqlhandles = { { "'", "`" },
            { "<", "" }, { ">", "" } };

    /**
     * Null becomes an empty string; otherwise single quotes become backticks and angle brackets
     * are removed, so "a'<b>" becomes "a`b".
     */
    public final static String escapeSql(String str) {
        if (str == null)
            return "";

        for (String[] ss : sqlhandles) {
            str = str.replaceAll(ss[0], ss[1]);
        }
        return str;
    }

    /**
     * Any parse failure, including null, "12a" or a value beyond int range, yields 0, so callers
     * cannot tell a failure from a real zero.
     */
    public static int getSafeInt(String val) {
        try {
            return Integer.parseInt(val);
        } catch (Exception ex) {
            return 0;
        }
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        return true;
    }

    public static boolean isAnyEmpty(String... strs) {
        if (strs == null) {
            return true;
        }

        for (String str : strs) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null becomes "" and longer strings are cut to the first maxLength characters.
     */
    public static String getMaxString(String str, int maxLength) {
        if (str == null)
            return "";
        if (str.length() > maxLength)
            return str.substring(0, maxLength);
        return str;
    }

    /**
     * Unlike avaliableEmptyAndLength, a null string passes here.
     */
    public static boolean isNullorLEString(String str, int maxLength) {
        if (str == null)
            return true;
        if (str.length() <= maxLength)
            return true;
        return false;
    }

    /**
     * Eight digits, then one letter or digit, then any run of letters, digits, hyphens or
     * underscores, so the shortest match is nine characters.
     */
    private final static Pattern pattern = Pattern.compile("^\\d{8}[\\da-zA-Z][-_\\da-zA-Z]*$");

    public static boolean isRightOrderId(String orderId) {
        try {
            // Hyphens are stripped so the dates compare against the compact eight-digit prefix of
            // the id.
            String yestoday = DatetimeUtil.yesterday().replaceAll("-", "");
            String today = DatetimeUtil.today().replaceAll("-", "");
            String tomorrow = DatetimeUtil.tomorrow().replaceAll("-", "");
            // A null id or one shorter than eight characters throws here and is reported as false
            // by the catch.
            String date = orderId.substring(0, 8);
            if (!yestoday.equals(date) && !today.equals(date) && !tomorrow.equals(date)) {
                return false;
            }
            Matcher m = pattern.matcher(orderId);
            if (!m.find()) {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Java's \d matches only ASCII 0-9 here, so other Unicode digits fail.
     */
    private final static Pattern digit = Pattern.compile("^\\d+$");

    public static boolean isFixLenDigit(String str, int len) {
        if (isEmpty(str))
            return false;

        // The length is checked first, so the regex only runs on strings of the exact size.
        if (str.length() != len)
            return false;

        Matcher m = digit.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDigit(String str) {
        if (isEmpty(str))
            return false;

        Matcher m = digit.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isInArray(int[] array, int value) {
        if (array == null)
            return false;

        for (int v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Values below ten get a leading zero (5 gives "05"); larger values are returned unchanged
     * (123 gives "123").
     */
    public static String formatQishunYuan(int amount) {
        String rmb = "";
        if (amount < 10) {
            rmb += "0" + amount;
        } else {
            rmb += amount;
        }
        return rmb;
    }

    public static String formateSettleDate(String settleDate) {
        String ret = null;
        try {
            // An eight-character value ABCDEFGH becomes ABCD-EF-GH, and characters after the
            // eighth are dropped.
            ret = settleDate.substring(0, 4) + "-" + settleDate.substring(4, 6) + "-" + settleDate.substring(6, 8);
        } catch (Exception ex) {
            // Null or input shorter than eight characters ends up here, so the caller always gets
            // a date string.
            logger.error("日期格式化错误，使用今日日期代替");
            ret = DatetimeUtil.today();
        }
        return ret;
    }

    public static boolean isValidPeerId(String str) {
        int length = str.length();
        // Only lengths 12 and 16 are accepted, and only then is the content checked to be all
        // letters and digits.
        if (length != 12 && length != 16) {
            return false;
        }
        Matcher matcher = Pattern.compile("^[0-9a-zA-Z]+$").matcher(str);
        return matcher.find();
    }

    public static boolean isValidEmail(String email) {
        Pattern p = Pattern.compile("[\\w-\\.+]+@[\\w-]+(\\.[\\w-]+)+");
        if (email != null && email.length() > 0) {
            Matcher m = p.matcher(email);
            // matches() requires the whole string to fit, and the domain needs at least one
            // dot-separated part after the first label.
            if (m.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串非空且长度不超过指定值
     * 
     * @param value
     *            字符串
     * @param length
     *            最大长度
     * @return boolean
     */
    public static boolean avaliableEmptyAndLength(String value, int length) {
		// Null and empty both fail here, while isNullorLEString accepts null.
		if (value != null && !value.isEmpty()) {
			if (value.length() <= length) {
				return true;
			}
		}
		return false;
	}
}
