/*
 * Formats and parses dates with SimpleDateFormat patterns, supplies current date and date-time
 * strings and Unix seconds, and checks whether an end date lies within n months of a begin date.
 * Every formatting path goes through getDateFormat, which builds a new formatter on each call.
 * Parse failures do not propagate: belongDate returns false and formatDateStringToDate returns
 * null.
 */
package com.cyvolio.channel.api.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * 时间转换工具类
 */
public abstract class DateUtils {
	
	/**
	 * 日期格式，短日期
	 */
	public final static String DATE_FORMAT_SHORT = "yyyy-MM-dd";
	
	/**
	 * 日期格式，长日期
	 */
	public final static String DATE_FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Logger instance
	 */
	private static final Logger logger = LoggerFactory.getLogger(DateUtils.class);
	
	/**
	 * 取当前日期
	 */
	public static String getNowDate() {
		SimpleDateFormat simpleDateFormat = getDateFormat(DATE_FORMAT_SHORT);
		return simpleDateFormat.format(new Date());
	}

	/**
	 * 取当前日期 YYYY-MM-DD HH:MM:SS
	 */
	public static String getNowDateTime() {
		SimpleDateFormat simpleDateFormat = getDateFormat(DATE_FORMAT_LONG);
		return simpleDateFormat.format(new Date());
	}

	/**
	 * 获取日期格式化对象
	 * 
	 * @param format
	 *            格式化字符串
	 * @return 日期格式化对象
	 */
	public static SimpleDateFormat getDateFormat(String format) {
		// Throws IllegalArgumentException for a null, empty or whitespace-only pattern.
		Assert.hasText(format);
		return new SimpleDateFormat(format);
	}

	/**
	 * 获取Unix时间戳（秒）
	 * 
	 * @return （秒）
	 */
	public static long getUnixTime() {
		// Integer division drops the milliseconds, so 1999 ms gives 1 second.
		return System.currentTimeMillis() / 1000L;
	}
	
	/**
	 * 判断时间类型属于开始时间结束时间n个月之内
	 * @return boolean
	 */
	public static boolean belongDate(String beginTimeStr,String endTimeStr,int n){
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_SHORT);
		Date beginTime = new Date();
		Date endTime = new Date();
		// If a string fails to parse, the error is logged and false is returned.
		try{
			beginTime = sdf.parse(beginTimeStr);
			endTime = sdf.parse(endTimeStr);
		}catch(Exception e){
			logger.error("转换时间 beginTimeStr{}或endTimeStr{}出错,：error:{}",beginTimeStr,endTimeStr,e.getMessage());
			return false;
		}
		// Adds n months to the begin date, then rejects only an end date strictly after it, so an
		// end equal to the limit passes. Example: 2017-10-01 plus 3 months is 2018-01-01, and
		// 2017-12-20 is earlier, giving true.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(beginTime);
		calendar.add(Calendar.MONTH, n);
		Date beforeNdays = calendar.getTime();
		if(endTime.getTime() > beforeNdays.getTime()){
			return false;
		}
		return true;
	}

	public static String getDateFormat(Date date,String formatString){
		SimpleDateFormat simpleDateFormat = getDateFormat(formatString);
		return simpleDateFormat.format(date);
	}
	
	public static Date formatDateStringToDate(String dateString,String formatString){
		SimpleDateFormat simpleDateFormat = getDateFormat(formatString);
		Date date = null;
		try {
			// The default lenient parsing accepts out-of-range fields, so 2017-09-31 becomes
			// 2017-10-01.
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date ;
	}
	
	/**
	 * 秒级时间戳(十进制或0x开头的十六进制)按格式转为日期字符串
	 */
	public static String TimeStampToDate(String formatString, String timestamp) {
		// Only a lowercase 0x prefix selects hex, so "0x10" is 16 seconds; "0X10" fails the
		// decimal parse with NumberFormatException.
		long seconds = timestamp.startsWith("0x") ? Long.parseLong(timestamp.substring(2), 16) : Long.parseLong(timestamp);
		return getDateFormat(new Date(seconds * 1000), formatString);
	}
	
	public static void main(String[] args){
		// A day 31 in September exercises the lenient rollover in both calls below.
		String beginTime = "2017-09-31";
		String endTime = "2017-12-20";
		try{
			System.out.println(formatDateStringToDate(beginTime, DateUtils.DATE_FORMAT_SHORT));
			System.out.println(belongDate(beginTime, endTime, 3) );
		}catch(Exception e){
			System.out.print(e.getMessage());
		}
	}

}
