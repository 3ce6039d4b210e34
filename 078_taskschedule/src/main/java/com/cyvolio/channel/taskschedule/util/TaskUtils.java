/*
 * Static helpers used around task scheduling: shifting a date by a unit code, rounding to three
 * decimals, creating objects by class name via reflection, opening up non-public methods,
 * converting byte counts to megabytes, and formatting today's date.
 */
package com.cyvolio.channel.taskschedule.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TaskUtils {
	/**
	 * A null time starts from the current time. An unknown type returns that time unchanged. A
	 * null type throws.
	 */
	public static Date addTime(Date time,String type,int num){
		Calendar cal=Calendar.getInstance();
		if(time!=null){
			cal.setTime(time);
		}
		if(type.equalsIgnoreCase("Y")){
			cal.add(Calendar.YEAR, num);
		}else if(type.equalsIgnoreCase("M")){
			cal.add(Calendar.MONTH, num);
		}else if(type.equalsIgnoreCase("D")){
			cal.add(Calendar.DATE, num);
		}else if(type.equalsIgnoreCase("H")){
			cal.add(Calendar.HOUR, num);
		}else if(type.equalsIgnoreCase("F")){
			cal.add(Calendar.MINUTE, num);
		}else if(type.equalsIgnoreCase("S")){
			cal.add(Calendar.SECOND, num);
		}
		return cal.getTime();
	}

	// bytes per megabyte
	private static final double BYTES_PER_MEGABYTE = 1024.0*1024;

	/**
	 * Rounds through the "#.000" text form and parses it back, e.g. 1.23456 gives "1.235" and then
	 * 1.235.
	 */
	public static double formatDouble(double data) {
		DecimalFormat df = new  DecimalFormat("#.000");
		return Double.parseDouble(df.format(data));

	}

	/**
	 * The class needs a no-argument constructor; any failure prints the stack trace and yields
	 * null, so callers must check for null.
	 */
	public static Object instanceClass(String clazz) {
		try {
			return Class.forName(clazz).newInstance();
		} catch (Exception e) {
		    e.printStackTrace();
			return null;
		}
	}
	
	public static <T> T instanceClass(String clazz,Class<T> classType) {
		try {
			// The cast is unchecked, so a class of the wrong type fails with ClassCastException
			// only where the caller uses the result.
			return (T) Class.forName(clazz).newInstance();
		} catch (Exception e) {
		    e.printStackTrace();
			return null;
		}
	}

	/**
	 * Calls setAccessible only when the method or its declaring class is not public and access is
	 * not already granted.
	 */
	public static void makeAccessible(Method method) {
		if ((!Modifier.isPublic(method.getModifiers()) || !Modifier.isPublic(method.getDeclaringClass().getModifiers()))
				&& !method.isAccessible()) {
			method.setAccessible(true);
		}
	}

	/**
	 * Divides by 1024*1024 and rounds to three decimals, e.g. 1572864 bytes gives 1.5.
	 */
	public static double b2mAndFormat(long bytes) {
		return formatDouble(bytes / BYTES_PER_MEGABYTE);
	}

	public static String getTodayDateString() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe and
		// must not be shared.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}
}
