/*
 * Supplies the current date and date-time as strings in two fixed patterns, plus the current Unix
 * time in seconds.
 */
package com.cyvolio.channel.sms.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.util.Assert;

public abstract class DateUtils {
	public static final String DATE_FORMAT_SHORT = "yyyy-MM-dd";
	public static final String DATE_FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";

	public static String getNowDate() {
		DateFormat df = getDateFormat(DATE_FORMAT_SHORT);
		return df.format(new Date());
	}

	public static String getNowDateTime() {
		DateFormat df = getDateFormat(DATE_FORMAT_LONG);
		return df.format(new Date());
	}

	/**
	 * Builds a new formatter on each call; Spring's Assert rejects a null or blank pattern with an
	 * IllegalArgumentException.
	 */
	public static SimpleDateFormat getDateFormat(String partten) {
		Assert.hasText(partten);
		return new SimpleDateFormat(partten);
	}

	public static long getUnixTime() {
		return System.currentTimeMillis() / 1000;
	}

}
