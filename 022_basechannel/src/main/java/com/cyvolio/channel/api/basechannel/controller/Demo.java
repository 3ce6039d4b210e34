/*
 * Scratch main method that pulls a number out of a fixed sentence and turns a decimal amount into
 * an integer count of hundredths.
 */
package com.cyvolio.channel.api.basechannel.controller;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Demo {

    public static void main(String[] args) {
        String str="交易合计：236笔，交易金额共20042.42元，优惠金额共0.00元";
        String[] strArray=str.split("，");

        String regEx="[^0-9.]";
        Pattern p = Pattern.compile(regEx);
        // Splitting on the full-width comma gives three parts, and deleting everything but digits
        // and dots from the third leaves "0.00".
        Matcher m = p.matcher(strArray[2]);
        System.out.println(m.replaceAll("").trim());


        String ss="6.0";
        ss.indexOf(".");

        BigDecimal bigDecimal=new BigDecimal("20042.44");
        // 20042.44 shifted two places becomes 2004244.
        System.out.println(bigDecimal.movePointRight(2).intValue());

    }


}
