/*
 * Converts amount strings between yuan and fen through Arith, returning "0" for null or blank
 * input.
 */
package com.cyvolio.channel.xlpayproxyutil.common.util;

/**
 * 金额转换工具类
 */
public class PriceUtil {
    //人民币元转人民币分
    public static String Yuan2Fen(String transValue) {
        if (transValue == null)
            return "0";
        transValue = transValue.trim();
        if (transValue.equals(""))
            return "0";

        // The int cast drops any fraction of a fen, e.g. "1.239" gives 123.
        return (int)Arith.mul(Double.valueOf(transValue).doubleValue(),
                100d) + "";
    }

    //人民币分转人民币圆
    public static String Fen2Yuan(String transValue) {
        if (transValue == null)
            return "0";
        transValue = transValue.trim();
        if (transValue.equals(""))
            return "0";

        // This is the double's string form, so "100" yields "1.0".
        return Arith.div(Double.valueOf(transValue).doubleValue(), 100d) + "";
    }

}
