package com.cyvolio.channel.report2014.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The time stamps the report screens write: update times (now) and edit times (nowDetails).
 */
public class DateUtils {

	/** Now, yyyy-MM-dd HH:mm:ss. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Now to the millisecond, yyyy-MM-dd HH:mm:ss.SSS. */
	public static String nowDetails() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}
}
