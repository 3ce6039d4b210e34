package com.cyvolio.channel.xlthundercore.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.springframework.beans.BeanUtils;

/**
 * Dates, serial numbers and shard indexes of the ledger.
 */
public class Utility {

	/** Shards per family: user ids spread over SHARDS databases of SHARDS tables each. */
	private static final int SHARDS = 2;

	private static int tradeSerial = 0;

	/** yyyy-MM-dd */
	public static String dateofnow() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** yyyyMMdd */
	public static String dateofnowonlynumber() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** yyyy-MM-dd HH:mm:ss */
	public static String timeofnow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * Trade serial: yyyyMMddHHmmssSSS and a four-digit counter, so serials of one process never
	 * repeat and sort by time.
	 */
	public static synchronized String getTradeSn() {
		tradeSerial = (tradeSerial + 1) % 10000;
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + createSerial("" + tradeSerial, 4);
	}

	/** Trade serial of a given time "yyyy-MM-dd HH:mm:ss": its digits. */
	public static String getTransTime(String transTime) {
		return transTime.replaceAll("[^0-9]", "");
	}

	/** An 18-digit apply id: yyMMdd and twelve digits of a fresh trade serial. */
	public static String generateApplyId() {
		String sn = getTradeSn();
		return dateofnowonlynumber().substring(2, 8) + sn.substring(sn.length() - 12);
	}

	/** s left-padded with zeros to length. */
	public static String createSerial(String s, int length) {
		StringBuilder builder = new StringBuilder(s);
		while (builder.length() < length) {
			builder.insert(0, '0');
		}
		return builder.toString();
	}

	/** s right-padded with pad to length. */
	public static String getFixedLengthString(String s, String pad, int length) {
		StringBuilder builder = new StringBuilder(s == null ? "" : s);
		while (builder.length() < length) {
			builder.append(pad);
		}
		return builder.toString();
	}

	/** Adds amount units ("Y", "M" or "D") to a date yyyy-MM-dd. */
	public static String addDate(String date, String unit, int amount) {
		return add("yyyy-MM-dd", date, unit, amount);
	}

	/** Adds amount units ("D", "H", "m" or "s") to a time yyyy-MM-dd HH:mm:ss. */
	public static String addTime(String time, String unit, int amount) {
		return add("yyyy-MM-dd HH:mm:ss", time, unit, amount);
	}

	private static String add(String pattern, String value, String unit, int amount) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(format.parse(value));
		} catch (ParseException e) {
			throw new IllegalArgumentException(value, e);
		}
		int field = "Y".equals(unit) ? Calendar.YEAR : "M".equals(unit) ? Calendar.MONTH
				: "H".equals(unit) ? Calendar.HOUR_OF_DAY : "m".equals(unit) ? Calendar.MINUTE
						: "s".equals(unit) ? Calendar.SECOND : Calendar.DAY_OF_MONTH;
		cal.add(field, amount);
		return format.format(cal.getTime());
	}

	/** Copies the properties of the same name from orig to dest. */
	public static void copyProperties(Object dest, Object orig) {
		BeanUtils.copyProperties(orig, dest);
	}

	/**
	 * Shard index of a user's rows: which = 0 gives the database, 1 the table within it; family 0
	 * is thundertrans, 1 is feeusers (both laid out alike).
	 */
	public static String getXunleiNumIdHash(String userId, int which, int family) throws Exception {
		long id = Long.parseLong(userId.trim());
		long index = which == 0 ? id % SHARDS : (id / SHARDS) % SHARDS;
		return String.valueOf(index);
	}
}
