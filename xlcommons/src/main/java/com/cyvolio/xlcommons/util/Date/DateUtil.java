package com.cyvolio.xlcommons.util.Date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers: formatted current time, date arithmetic on formatted times, day and month bounds.
 */
public class DateUtil {

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Adds amount units to a time given in pattern and returns it in the same pattern. Units: "Y"
     * year, "M" month, "D" day, "H" hour, "MI" minute, "S" second.
     */
    public static String calculateTime(String time, String pattern, String unit, int amount) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Calendar c = Calendar.getInstance();
        c.setTime(sdf.parse(time));
        c.add(field(unit), amount);
        return sdf.format(c.getTime());
    }

    private static int field(String unit) {
        switch (unit.toUpperCase()) {
            case "Y": return Calendar.YEAR;
            case "M": return Calendar.MONTH;
            case "D": return Calendar.DAY_OF_MONTH;
            case "H": return Calendar.HOUR_OF_DAY;
            case "MI": return Calendar.MINUTE;
            case "S": return Calendar.SECOND;
            default: throw new IllegalArgumentException("unknown time unit " + unit);
        }
    }

    /** 00:00:00.000 of the first day of the current month */
    public static Date getFirstDateOfMonth() {
        Calendar c = Calendar.getInstance();
        c.setTime(getZeroTime(new Date()));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /** 00:00:00.000 of the date's day */
    public static Date getZeroTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 23:59:59.999 of the date's day */
    public static Date getLastTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(getZeroTime(date));
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }
}
