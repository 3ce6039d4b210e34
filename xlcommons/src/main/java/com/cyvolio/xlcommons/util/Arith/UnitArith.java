/*
 * Converts yuan text to whole fen by shifting the decimal point two places and rounding half up,
 * so "1.005" gives "101".
 */
package com.cyvolio.xlcommons.util.Arith;

import java.math.BigDecimal;

/**
 * Money unit conversion.
 */
public class UnitArith {

    /** "1.5" yuan -> "150" fen */
    public static String yuanTofen(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
