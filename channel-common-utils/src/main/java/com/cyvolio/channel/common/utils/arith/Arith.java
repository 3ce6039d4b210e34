/*
 * Decimal division rounded half up to a given scale.
 */
package com.cyvolio.channel.common.utils.arith;

import java.math.BigDecimal;

/**
 * 精确算术运算工具
 */
public abstract class Arith {

	/**
	 * 除法, 按scale位小数四舍五入
	 */
	public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, int scale) {
		// With scale 2, 1/3 gives 0.33 instead of throwing.
		return dividend.divide(divisor, scale, BigDecimal.ROUND_HALF_UP);
	}
}
