package com.cyvolio.channel.channelreport.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 精确的浮点数运算（金额与比例）
 */
public class Arith {

	private Arith() {
	}

	public static double add(double v1, double v2) {
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
	}

	/**
	 * v1 / v2 rounded half up to scale decimals, e.g. div(985, 1000, 5) = 0.985.
	 */
	public static double div(double v1, double v2, int scale) {
		return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * The rounded quotient written with format, e.g. div(50, 200, 5, new DecimalFormat("0.00%")) =
	 * "25.00%".
	 */
	public static String div(double v1, double v2, int scale, DecimalFormat format) {
		return format.format(div(v1, v2, scale));
	}
}
