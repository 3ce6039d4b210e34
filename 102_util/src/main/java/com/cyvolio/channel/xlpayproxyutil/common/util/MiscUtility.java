/*
 * Builds current date or time strings in the JVM's default time zone, and computes fee and
 * converted amounts by passing a product or quotient to Arith.round with scale 2. The three fee
 * methods share the same logic.
 */
package com.cyvolio.channel.xlpayproxyutil.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 各种悠闲的小函数
 */
public class MiscUtility {

    /**
     * Fixed divisor used by orderAmtTWD2orderAmt, e.g. 900 / 4.5 gives 200.
     */
    private static final double TWD2RMBExchangeRete = 4.5;

    /**
     * 计算当前时间
     */
    public static String timeofnow() {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static double calAlipayFareamt(double orderAmt, double rate) {
        double mulResult = Arith.mul(orderAmt, rate);
        final int SCALE = 2;
        return Arith.round(mulResult, SCALE);
    }


    public static double calMyCardFareamt(double orderAmt, double rate) {
        double mulResult = Arith.mul(orderAmt, rate);
        final int SCALE = 2;
        return Arith.round(mulResult, SCALE);
    }

    /**
     * 计算当前日期
     */
    public static String dateofnow() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public static double orderAmtTWD2orderAmt(int orderAmtTWD) {
        // The int argument is widened to double before the division.
        double divResult = Arith.div(orderAmtTWD, TWD2RMBExchangeRete);
        return Arith.round(divResult, 2);
    }

    public static double calTenpayFareamt(double orderAmt, double rate) {
        double mulResult = Arith.mul(orderAmt, rate);
        final int SCALE = 2;
        return Arith.round(mulResult, SCALE);
    }

}
