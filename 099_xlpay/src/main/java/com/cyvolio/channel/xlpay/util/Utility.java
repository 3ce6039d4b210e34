package com.cyvolio.channel.xlpay.util;

/**
 * The shop back end's helpers: the page, shell and copy helpers are the card admin's (velocityPay2File,
 * callshell, copyProperties); apply ids, dates and times are the ledger's, so that an apply id of an
 * order is one the ledger takes (18 digits).
 */
public class Utility extends com.cyvolio.channel.xlcard.util.Utility {

	/** A new apply id for the ledger: yyMMdd and 12 digits of a trade serial. */
	public static String createApplyId() {
		return com.cyvolio.channel.xlthundercore.util.Utility.generateApplyId();
	}

	/** Today, yyyy-MM-dd. */
	public static String dateofnow() {
		return com.cyvolio.channel.xlthundercore.util.Utility.dateofnow();
	}

	/** Now, yyyy-MM-dd HH:mm:ss. */
	public static String timeofnow() {
		return com.cyvolio.channel.xlthundercore.util.Utility.timeofnow();
	}

	/** date (yyyy-MM-dd) moved by amount units (D, M or Y). */
	public static String addDate(String date, String unit, int amount) {
		return com.cyvolio.channel.xlthundercore.util.Utility.addDate(date, unit, amount);
	}
}
