/*
 * Converts numeric amount strings between yuan and fen by a factor of 100, returning "0" for null
 * or blank input.
 */
package com.cyvolio.channel.thundercore.client.util;

public class CommonUtil {

    public static String Yuan2Fen(String transValue) {
        if (transValue == null) {
            return "0";
        }
        transValue = transValue.trim();
        if (transValue.equals("")) {
            return "0";
        }
        // The int cast drops any fraction, so a product of 1234.5 gives "1234".
        return String.valueOf((int) Arith.mul(Double.valueOf(transValue).doubleValue(), 100.0));// 記賬金額
    }

    public static String Fen2Yuan(String transValue) {
        if (transValue == null) {
            return "0";
        }
        transValue = transValue.trim();
        if (transValue.equals("")) {
            return "0";
        }
        // Non-numeric text makes Double.valueOf throw NumberFormatException here and in Yuan2Fen.
        return String.valueOf(Arith.div(Double.valueOf(transValue).doubleValue(), 100.0));// 記賬金額
    }
}
