/*
 * Does double arithmetic through BigDecimal.valueOf, which starts from each double's shortest
 * decimal string, so sub(0.3, 0.1) gives 0.2 rather than 0.19999999999999998.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public class Arith {
	private static final int DEF_DIV_SCALE = 10;

	private Arith() {
	}

	public static double sub(double v1, double v2) {
		return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double div(double v1, double v2) {
		// Quotients are rounded half up to ten decimals, e.g. div(1, 3) gives 0.3333333333; a zero
		// divisor throws ArithmeticException.
		return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
