/* Stand-in for the pay proxy's TimeUtil: the members its callers use. */
package com.cyvolio.channel.xlpayproxy.util;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class TimeUtil {

	/**
	 * Days from the day six months before today to date (yyyy-MM-dd): zero or below when date is
	 * six months old or older.
	 */
	public static int befSixMonth(String date) {
		return (int) ChronoUnit.DAYS.between(LocalDate.now().minusMonths(6), LocalDate.parse(date.trim()));
	}
}
