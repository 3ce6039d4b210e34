/*
 * Keeps hourly statistics in the shared cache client. Each call builds a key from a type letter,
 * today's yyyyMMdd, the hour of day and the caller's items, all joined by dashes. It then reads
 * the stored string value, adds to it and writes it back. statRunCount adds one under C keys,
 * statRunTime adds an elapsed time under T keys, and statCountAndTime does both with the same
 * items.
 */
package com.cyvolio.channel.util;

import com.cyvolio.channel.server.client.MemcachedFactory;
import com.cyvolio.memcached.cached.client.MemCachedClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StatClient {
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	private static final Log logger = LogFactory.getLog(StatClient.class);
	private static MemCachedClient client = MemcachedFactory.getClientInstance();
	

	/**
	 * For example, type T at hour 20 with items TEST, TEST, 00 yields T-yyyyMMdd-20-TEST-TEST-00,
	 * the key that main reads back.
	 */
	private static String getStatKey(String statType, String ... keyItems) {

		StringBuffer keysb = new StringBuffer();
		keysb.append(statType).append("-");
		Date date = new Date();
		String now = new SimpleDateFormat("yyyyMMdd").format(date);
		Calendar c = Calendar.getInstance();
		// HOUR_OF_DAY runs from 0 to 23 without padding, so nine o'clock gives -9- rather than
		// -09-.
		int hour = c.get(Calendar.HOUR_OF_DAY);
		keysb.append(now).append("-").append(hour);
		for(String str : keyItems) {
			keysb.append("-").append(str); 
		}
		logger.info(" StatKey is :" + keysb.toString());
		return keysb.toString();
	}

	public static void main(String[] args) {
		statRunTime(1, "TEST", "TEST", "00");
		System.out.println(client.get("T-20090422-20-TEST-TEST-00"));
	}

	/*
	 * 统计交易笔数数据:
	 * C-日期-小时(例如:C-20090409-10-BFBANK)（按小时及各统计项为单位统计）
	 *
	 */
	public static void statRunCount(String ...keyItems) {

		String countKey = getStatKey("C", keyItems);
		String countsize = "";
		countsize = (String)client.get(countKey);
		// A missing or empty value starts the count at 1; otherwise the stored decimal string is
		// parsed and incremented, so "4" becomes "5".
		if (countsize == null || "".equals(countsize)) {
			client.set(countKey,"1");
		} else {
			int count = Integer.parseInt(countsize);
			count = count + 1;
			String value = count + "";
			client.set(countKey, value);
		}
	}

	/**
	 * 统计交易累计时间
		T-日期-小时(例如:T-20090409-10-BFBANK-00-01)（按小时及各统计项为单位统计)
	 * @param tradeTime
	 * @param keyItems 
	 */
	public static void statRunTime(long tradeTime, String ... keyItems) {
		String timeKey = getStatKey("T", keyItems);
		String timesum = (String)client.get(timeKey);
		// Unlike statRunCount, only null starts a new sum. The stored value is parsed as a long,
		// so a stored 150 plus a tradeTime of 30 writes 180.
		if (timesum == null) {
			client.set(timeKey, String.valueOf(tradeTime));
		} else {
			String time = (Long.parseLong(timesum) + tradeTime) + "";
			client.set(timeKey, time);
		}


	}

	/**
	 *  方法同时进行累计时间和流水总量的统计
	 * @param tradeTime
	 * @param keyItems
	 */
	public static void statCountAndTime(long tradeTime, String ... keyItems) {
		statRunTime(tradeTime, keyItems);
		statRunCount(keyItems);
	}
}
