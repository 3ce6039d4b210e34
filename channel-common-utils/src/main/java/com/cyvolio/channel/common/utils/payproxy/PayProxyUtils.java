package com.cyvolio.channel.common.utils.payproxy;

/**
 * 代付库工具
 */
public abstract class PayProxyUtils {

	/**
	 * 代付库季度分表后缀, 如 2017-02-11 为 2017Q1
	 * @param date yyyy-MM-dd
	 */
	public static String getPayProxyYearSeason(String date) {
		int month = Integer.parseInt(date.substring(5, 7));
		return date.substring(0, 4) + "Q" + ((month - 1) / 3 + 1);
	}
}
