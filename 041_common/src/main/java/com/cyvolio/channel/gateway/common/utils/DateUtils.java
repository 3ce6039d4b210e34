/*
 * Turns dates into strings. The named helpers all delegate to formatDate with a fixed pattern, and
 * each call uses a fresh SimpleDateFormat.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

	private DateUtils() {
	}

	public static String formatDate(Date date, String pattern) {
		// A null date gives an empty string instead of an exception.
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String noSpaceYYYYMMDDHHMMSS() {
		return noSpaceYYYYMMDDHHMMSS(new Date());
	}

	public static String noSpaceYYYYMMDDHHMMSS(Date date) {
		// HH is the 24-hour clock, so 14-digit results sort in time order.
		return formatDate(date, "yyyyMMddHHmmss");
	}

	public static String timeToYyyyMMddhhmmss(Date date) {
		return formatDate(date, "yyyyMMddHHmmss");
	}

	/**
	 * 对账日期 yyyyMMdd
	 */
	public static String generateBalanceDate() {
		return formatDate(new Date(), "yyyyMMdd");
	}
}
