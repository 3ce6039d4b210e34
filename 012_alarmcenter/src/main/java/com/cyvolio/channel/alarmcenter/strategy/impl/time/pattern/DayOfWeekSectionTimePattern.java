/*
 * Decides whether a date falls inside a weekday range written as two single digits around a
 * separator, such as "1-5". Days are numbered Monday 1 through Sunday 7. The day from Calendar is
 * converted to that numbering, then compared inclusively, wrapping past Sunday when the start day
 * is greater than the end day. Any parse or runtime error is logged and yields false.
 */
package com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern;

import com.cyvolio.channel.alarmcenter.strategy.impl.time.PatternWord;

import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DayOfWeekSectionTimePattern implements TimePattern {
    private static final Logger logger = LoggerFactory.getLogger(DayOfWeekSectionTimePattern.class);

    @Override
    public String supportPattern() {
        // The pattern string from PatternWord.WEEK is used here only in the error log.
        return "" + PatternWord.WEEK + "-" +PatternWord.WEEK;
    }

    /**
     * Calendar gives SUNDAY as 1 and SATURDAY as 7, so 1 maps to 7 and 2 to 1. isInTime only
     * passes values 1 to 7, so the default branch is not reached from there.
     */
    private int getChinaDayOfWeek(int dayOfWeek){
        switch (dayOfWeek){
            case 1:
                return 7;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInTime(String pattern, Date inputTime){
        try{
            // Only the digits at index 0 and 2 are read. The separator is not checked and anything
            // after index 2 is ignored. A shorter, null or non-numeric pattern throws and ends in
            // false.
            int dayOfWeekFrom = Integer.parseInt(pattern.substring(0, 1));
            int dayOfWeekTo = Integer.parseInt(pattern.substring(2, 3));
            // A full week "1-7" returns true without reading the date.
            if(dayOfWeekFrom ==1 && dayOfWeekTo ==7){
                //全周的话，不需要判断
                logger.error("invalid config, dayOfWeekFrom is 1 and dayOfWeekTo is 7! please check!");
                return true;
            }
            // Calendar.getInstance uses the default time zone, so the weekday is the local one.
            Calendar instance = Calendar.getInstance();
            Date currentDate = inputTime;
            instance.setTime(currentDate);
            int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
            int chinaDayOfWeek = getChinaDayOfWeek(dayOfWeek);
            if(logger.isDebugEnabled()){
                logger.debug("date: {}, get dayOfWeek: {}, parse to chinaDayOfWeek: {}", inputTime, dayOfWeek, chinaDayOfWeek);
            }
            //小于时
            if(dayOfWeekFrom <= dayOfWeekTo){
                //中国的星期映射
                return chinaDayOfWeek >= dayOfWeekFrom && chinaDayOfWeek <= dayOfWeekTo;
            } else {
                //跨周的区间
                return  (chinaDayOfWeek >= dayOfWeekFrom && chinaDayOfWeek <= 7) || chinaDayOfWeek <= dayOfWeekTo;
            }
        } catch (Exception e){
            logger.error("parse pattern error, catch exception message: {}! pattern format value: {} with pattern: {}",
                    e.getMessage(), pattern, supportPattern());
            return false;
        }
    }
}
