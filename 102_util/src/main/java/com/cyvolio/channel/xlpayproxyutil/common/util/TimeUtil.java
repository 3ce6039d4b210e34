package com.cyvolio.channel.xlpayproxyutil.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates ("yyyy-MM-dd") and times ("yyyy-MM-dd HH:mm:ss") of now, and date arithmetic.
 */
public class TimeUtil {

	/** Today, yyyy-MM-dd. */
	public static String dateofnow() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Now, yyyy-MM-dd HH:mm:ss. */
	public static String timeofnow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Today without separators, yyyyMMdd. */
	public static String otherdateofnow() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** Now without separators, yyyyMMddHHmmss. */
	public static String othertimeofnow() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/**
	 * date (yyyy-MM-dd; null or empty: today) plus amount units: "Y" years, "M" months, otherwise
	 * days.
	 */
	public static String addDate(String date, String unit, int amount) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		if (date != null && date.trim().length() > 0) {
			try {
				cal.setTime(format.parse(date.trim()));
			} catch (ParseException e) {
				throw new IllegalArgumentException(date, e);
			}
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

	public static String firstdayofmonth() {
		return dateofnow().substring(0, 8) + "01";
	}

	public static String lastdayofmonth() {
		return addDate(addDate(firstdayofmonth(), "M", 1), "D", -1);
	}

	public static String firstdayofyear() {
		return dateofnow().substring(0, 5) + "01-01";
	}

	public static String lastdayofyear() {
		return dateofnow().substring(0, 5) + "12-31";
	}

	/**
	 * time (yyyy-MM-dd HH:mm:ss) plus amount units: "D" days, "H" hours, "M" minutes, "S" seconds.
	 */
	public static String addTime(String time, String unit, int amount) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(format.parse(time.trim()));
		} catch (ParseException e) {
			throw new IllegalArgumentException(time, e);
		}
		cal.add("H".equalsIgnoreCase(unit) ? Calendar.HOUR_OF_DAY : "M".equalsIgnoreCase(unit) ? Calendar.MINUTE
				: "S".equalsIgnoreCase(unit) ? Calendar.SECOND : Calendar.DAY_OF_MONTH, amount);
		return format.format(cal.getTime());
	}
}
