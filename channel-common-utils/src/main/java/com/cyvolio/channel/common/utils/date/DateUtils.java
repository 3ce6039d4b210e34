/*
 * Formats, parses and shifts dates. Each call creates a new SimpleDateFormat or Calendar, so no
 * formatter state is shared between threads.
 */
package com.cyvolio.channel.common.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public abstract class DateUtils {

	/**
	 * 当前日期 yyyy-MM-dd
	 */
	public static String getNowDate() {
		return getDateStringByFormat(new Date(), "yyyy-MM-dd");
	}

	/**
	 * 按格式解析日期字符串
	 */
	public static Date parseDateByFormat(String date, String format) throws ParseException {
		return new SimpleDateFormat(format).parse(date);
	}

	/**
	 * days天后(负数为之前)的日期
	 */
	public static Date getDateAfterDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Adding to DAY_OF_MONTH rolls over month and year ends, and a negative count moves
		// backwards.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * 按格式输出日期字符串
	 */
	public static String getDateStringByFormat(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}
}
