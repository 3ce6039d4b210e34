package com.cyvolio.channel.xlpayproxyutil.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Time text in a given pattern.
 */
public class DateUtil {

	public static String getCurrentTime(String pattern) {
		return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
	}

	/** The time the given number of days from now. */
	public static String getTimeAfter(int days, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	/** Re-formats a time from one pattern to another. */
	public static String parseTime(String time, String fromPattern, String toPattern) throws ParseException {
		return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(time));
	}
}
