/*
 * Converts fen amounts to yuan strings with exactly two decimals.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.math.BigDecimal;

/**
 * 金额单位换算
 */
public class UnitArith {

	private UnitArith() {
	}

	/**
	 * 分转元，保留两位小数，如 1050 -> "10.50"
	 */
	public static String fenToyuan(int fen) {
		// movePointLeft on an int always yields scale 2, so setScale needs no rounding; -5 gives
		// "-0.05".
		return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
	}

	public static String fenToyuan(String fen) {
		// Fractional fen are rounded half up: "1050.6" becomes 10.506 and then "10.51".
		// Non-numeric text throws NumberFormatException.
		return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
