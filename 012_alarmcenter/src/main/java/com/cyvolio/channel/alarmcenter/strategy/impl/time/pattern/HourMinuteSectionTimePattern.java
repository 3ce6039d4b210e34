/*
 * Decides whether a date's local hour and minute fall inside a daily window "HH:mm-HH:mm". The
 * start is inclusive and the end exclusive. When the start is later than the end, the window wraps
 * past midnight. isInTime cuts the four numbers from fixed positions, reads the hour and minute
 * through Calendar, and hands everything to calculate. Any error is logged and yields false.
 */
package com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern;

import com.cyvolio.channel.alarmcenter.strategy.impl.time.PatternWord;

import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * HH:mm-HH:mm，用于判断时间是否在范围内。
 */
@Component
public class HourMinuteSectionTimePattern implements TimePattern {
    private static final Logger logger = LoggerFactory.getLogger(HourMinuteSectionTimePattern.class);

    @Override
    public String supportPattern() {
        return "" + PatternWord.HOUR + PatternWord.HOUR + ":" + PatternWord.MINUTE + PatternWord.MINUTE +
               "-" +
               PatternWord.HOUR+PatternWord.HOUR + ":" +PatternWord.MINUTE + PatternWord.MINUTE;
    }


    /**
     * 判断时间。
     * @param pattern 格式 HH:mm-HH:mm
     */
    @Override
    public boolean isInTime(String pattern,  Date inputTime){
        try{
            // Fixed offsets need two-digit fields. With "9:00-18:00", "9:" fails to parse, so the
            // method returns false. Separators are never checked.
            int hourFrom = Integer.parseInt(pattern.substring(0, 2));
            int minuteFrom = Integer.parseInt(pattern.substring(3, 5));
            int hourTo = Integer.parseInt(pattern.substring(6, 8));
            int minuteTo = Integer.parseInt(pattern.substring(9, 11));
            Calendar instance = Calendar.getInstance();
            Date currentDate = inputTime;
            instance.setTime(currentDate);
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            boolean inTime = calculate(hourFrom, minuteFrom, hourTo, minuteTo, hour, minute);
            logger.debug("hourFrom: {}, minuteFrom: {}, hourTo: {}, minuteTo: {}, hour: {}, minute: {}, inTime: {}",
                    hourFrom, minuteFrom, hourTo, minuteTo, hour, minute, inTime);
            return inTime;
        } catch (Exception e){
            logger.error("parse pattern error, catch exception message: {}! pattern format value: {} with pattern: {}",
                    e.getMessage(), pattern, supportPattern());
            return false;
        }
    }

    /**
     * 起始小时小于结束小时 -> 直接判断
     * 起始小时大于结束小时 -> 跨天，颠倒判断
     * 小时相同 -> 按分钟判断
     */
    protected boolean calculate(int hourFrom, int minuteFrom, int hourTo, int minuteTo,
                                      int hour, int minute){
        // Same-day window 09:30-18:00: 09:30 and 17:59 are inside, and 18:00 is outside.
        if(hourFrom < hourTo){
            //因为区间宽些，所以此处包含相等情况
            return  (hour > hourFrom || (hour == hourFrom && minute >= minuteFrom))
                        && (hour < hourTo || (hour == hourTo && minute < minuteTo));
        } else if (hourFrom > hourTo){
            // Overnight window 22:00-06:00: 23:15 and 05:59 are inside, while 06:00 and 12:00 are
            // outside.
            return hour > hourFrom || (hour == hourFrom && minute >= minuteFrom) ||
                   hour < hourTo ||   (hour == hourTo && minute < minuteTo);
        } else {
            // 同点判断分钟，并颠倒区间
            if(minuteFrom > minuteTo) {
                // Same hour with the end minute earlier, as in 10:50-10:10, matches every time
                // except 10:10 through 10:49.
                return hour == hourFrom && minute >= minuteFrom|| hour > hourFrom || hour == hourTo && minute < minuteTo || hour < hourTo;
            } else  if (minuteFrom < minuteTo){
                // 10:10-10:50 matches minutes 10 through 49 of hour 10 only.
                return hour == hourFrom && minute >= minuteFrom && minute < minuteTo;
            } else {
                // Equal start and end match only that single minute.
                return hour == hourFrom && minute == minuteFrom;
            }

        }
    }
}
