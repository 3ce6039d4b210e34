package com.cyvolio.channel.commons.taskschedule.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 工具类
 * 
 */
public class TaskUtils {

    /** M 常量 */
    private static final double M = 1024.0 * 1024.0;

    /**
     * 在日期上增加指定数量的年、月、日、时、分或秒
     * @param time1 日期（为空时取当前时间）
     * @param type 类型（Y：年、M：月、D：日、H：时、F：分、S：秒）
     * @param num 值
     * @return Date 增加后的日期
     */
    public static Date addTime(Date time1, String type, int num) {
        // With a null time1 the calendar keeps the current time in the default time zone.
        Calendar cal = Calendar.getInstance();
        if (time1 != null) {
            cal.setTime(time1);
        }
        // A null type throws NullPointerException; an unknown type returns the start time
        // unchanged.
        if (type.equalsIgnoreCase("Y")) {// 年
            cal.add(Calendar.YEAR, num);
        } else if (type.equalsIgnoreCase("M")) {// 月
            cal.add(Calendar.MONTH, num);
        } else if (type.equalsIgnoreCase("D")) {// 日
            cal.add(Calendar.DATE, num);
        } else if (type.equalsIgnoreCase("H")) {// 时
            cal.add(Calendar.HOUR, num);
        } else if (type.equalsIgnoreCase("F")) {// 分
            cal.add(Calendar.MINUTE, num);
        } else if (type.equalsIgnoreCase("S")) {// 秒
            cal.add(Calendar.SECOND, num);
        }
        return cal.getTime();
    }

    /**
     * 双精度浮点数保留小数点后3位
     * 
     * @param data 浮点数
     * @return double 保留3位小数后的浮点数
     */
    public static double formatDouble(double data) {
        // The pattern rounds half-even to three decimals, e.g. 1.23456 becomes "1.235" and then
        // 1.235.
        DecimalFormat df = new DecimalFormat("#.000");
        return Double.parseDouble(df.format(data));
    }

    /**
     * 实例化Class
     * 
     * @param clazz 类名
     * @return Object 实例
     */
    public static Object instanceClass(String clazz) {
        try {
            // Any failure, such as an unknown class or no public no-arg constructor, prints the
            // stack trace and yields null.
            return Class.forName(clazz).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 实例化Class
     * 
     * @param clazz 类名
     * @param classType 类类型(例如：HelloWorld.class)
     * @return <T> 类类型实例
     */
    public static <T> T instanceClass(String clazz, Class<T> classType) {
        try {
            // The cast is unchecked, so classType is never checked; a mismatch surfaces as
            // ClassCastException in the caller.
            return (T) Class.forName(clazz).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 改变私有方法为公共的，使外界可以访问
     * 
     * @param method 方法对象
     */
    public static void makeAccessible(Method method) {
        // setAccessible is called only when the method or its declaring class is not public and
        // access is not already granted.
        if ((!Modifier.isPublic(method.getModifiers()) || !Modifier.isPublic(method.getDeclaringClass().getModifiers()))
                && !method.isAccessible()) {
            method.setAccessible(true);
        }
    }

    /**
     * 将字节编号转换为M单位,并且保留三位小数
     * 
     * @param bytes 字节
     * @return double M单位
     */
    public static double b2mAndFormat(long bytes) {
        // Divides by 1024*1024, e.g. 1572864 bytes gives 1.5.
        return formatDouble(bytes / M);
    }

    /**
     * 返回今天的yyyy-MM-dd格式的日期字符串
     * 
     * @return "yyyy-MM-dd"格式的日期字符串
     */
    public static String getTodayDateString() {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe; the date uses
        // the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

}
