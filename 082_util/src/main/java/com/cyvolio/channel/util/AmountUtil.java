/*
 * Converts a decimal amount string into a whole number of hundredths using exact decimal
 * arithmetic.
 */
package com.cyvolio.channel.util;

import java.math.BigDecimal;

public class AmountUtil {
	
	/**元转分*/
    public static int doubleYuanToIntFen(String amount) {
    	BigDecimal bg =new BigDecimal(amount);
    	BigDecimal amountBigDecimal = bg.multiply(BigDecimal.valueOf(100D));
        // intValue drops any fraction, so "1.239" gives 123.9 and then 123.
        return amountBigDecimal.intValue();
    }
}
