package com.cyvolio.channel.xlbizpay.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Now as the order tables store it: a date and a time column, or both in one (dealtime).
 */
public class TimeUtility {

	/** Today, yyyy-MM-dd. */
	public static String dateofnow() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The time of day, HH:mm:ss. */
	public static String timeofnow() {
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}

	/** Now, yyyy-MM-dd HH:mm:ss. */
	public static String datatimeofnow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
