package com.cyvolio.channel.api.util;

import java.math.BigDecimal;

/**
 * 处理金额字段类型转换
 */
public class AmountUtil {
	/**
	 * double类型元，转化为int分
	 * @param num double类型用字串形式传入，防止double隐式转型
	 * @return 返回整型
	 */
	public static int doubleYuanToIntFen(String num){
		BigDecimal b = new BigDecimal(num);
		b = b.multiply(BigDecimal.valueOf(100.00));
		// intValue drops any fraction of a fen: "1.005" gives 100.5, returned as 100.
		return b.intValue();
	}
	
}
