/*
 * Formats the current time, a time offset from now, or a parsed time shifted by a unit letter.
 * Each call creates its own SimpleDateFormat and Calendar, so no formatter is shared across
 * threads.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具：按格式取当前时间、取若干时间之后的时间、按单位推算时间
 */
public class DateUtil {

	private DateUtil() {
	}

	public static String getCurrentTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * @param field Calendar的字段，如Calendar.HOUR_OF_DAY
	 * @param amount 增加的数量
	 */
	public static String getTimeAfter(int field, int amount, String pattern) {
		Calendar ca = Calendar.getInstance();
		ca.add(field, amount);
		return new SimpleDateFormat(pattern).format(ca.getTime());
	}

	/**
	 * @param unit Y年 M月 D日 H时 m分 s秒
	 */
	public static String calculateTime(String time, String pattern, String unit, int amount) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Calendar ca = Calendar.getInstance();
		ca.setTime(format.parse(time));
		// Unit letters are case-sensitive, so "M" means months and "m" means minutes. "D", null
		// and any unknown letter all fall through to days.
		int field;
		if ("Y".equals(unit)) {
			field = Calendar.YEAR;
		} else if ("M".equals(unit)) {
			field = Calendar.MONTH;
		} else if ("H".equals(unit)) {
			field = Calendar.HOUR_OF_DAY;
		} else if ("m".equals(unit)) {
			field = Calendar.MINUTE;
		} else if ("s".equals(unit)) {
			field = Calendar.SECOND;
		} else {
			field = Calendar.DAY_OF_MONTH;
		}
		// Calendar.add carries into higher fields and clamps the day, so adding one month to the
		// 31st lands on the next month's last day. The result is formatted with the same pattern
		// used to parse the input.
		ca.add(field, amount);
		return format.format(ca.getTime());
	}
}
