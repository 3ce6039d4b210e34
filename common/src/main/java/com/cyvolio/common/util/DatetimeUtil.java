package com.cyvolio.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Dates as yyyy-MM-dd text.
 */
public class DatetimeUtil {

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	public static String today() {
		return new SimpleDateFormat(DATE_FORMAT).format(Calendar.getInstance().getTime());
	}

	/** Now, yyyy-MM-dd HH:mm:ss. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
	}

	public static String yesterday() {
		return addDate(today(), "D", -1);
	}

	/** The date days days from today (negative: before). */
	public static String dateofSepcial(int days) {
		return addDate(today(), "D", days);
	}

	public static String tomorrow() {
		return addDate(today(), "D", 1);
	}

	/**
	 * Adds amount units to date; unit is "Y" (years), "M" (months) or "D" (days).
	 */
	public static String addDate(String date, String unit, int amount) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(format.parse(date));
		} catch (ParseException e) {
			throw new IllegalArgumentException(date, e);
		}
		if ("Y".equalsIgnoreCase(unit)) {
			cal.add(Calendar.YEAR, amount);
		} else if ("M".equalsIgnoreCase(unit)) {
			cal.add(Calendar.MONTH, amount);
		} else {
			cal.add(Calendar.DAY_OF_MONTH, amount);
		}
		return format.format(cal.getTime());
	}
}
