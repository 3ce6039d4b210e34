/*
 * Converts a time string from one SimpleDateFormat pattern to another, returning an empty string
 * when parsing fails.
 */
package com.cyvolio.channel.xlunionmobilepay.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;

public class DateUtil {
	
	private static Logger logger=Logger.getLogger(DateUtil.class);
	public static final String sp1 = "yyyy-MM-dd HH:mm:ss";
	public static final String sp2 = "yyyyMMddHHmmss";
	
	/**
	 * 时间格式转换，解析失败时返回空串
	 */
	public static String parseTime(String time, String before, String after) {
		// Formatters are built per call, so no SimpleDateFormat is shared between threads. Parsing
		// is lenient, so month 13 rolls over instead of failing.
		SimpleDateFormat bfSp = new SimpleDateFormat(before);
		SimpleDateFormat afSp = new SimpleDateFormat(after);
		try {
			return afSp.format(bfSp.parse(time));
		} catch (ParseException e) {
			logger.error("can not parse time[" + time + "]", e);
			return "";
		}
	}

}
