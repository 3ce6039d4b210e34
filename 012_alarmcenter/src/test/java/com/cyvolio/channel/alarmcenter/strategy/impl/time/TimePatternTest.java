/*
 * Checks that TimePatternParse picks a pattern class from the shape of a window string, and that
 * each class's isInTime treats the start as inclusive and the end as exclusive, wrapping past
 * midnight or past the end of the week. The Spring context holds only the parser and the two
 * pattern beans.
 */
package com.cyvolio.channel.alarmcenter.strategy.impl.time;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern.DayOfWeekSectionTimePattern;
import com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern.HourMinuteSectionTimePattern;
import com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern.TimePattern;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration(classes = {TimePatternParse.class, HourMinuteSectionTimePattern.class, DayOfWeekSectionTimePattern.class})
public class TimePatternTest {

    @Autowired
    TimePatternParse parse;

    // 2026-12-13 is a Sunday
    private static Date at(int dayOfMonth, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Clearing first zeroes seconds and milliseconds, so each instant sits exactly on the
        // minute in the default time zone.
        c.clear();
        c.set(2026, Calendar.DECEMBER, dayOfMonth, hour, minute);
        return c.getTime();
    }

    @Test
    public void hourMinuteWindows() throws Exception {
        TimePattern p = parse.getTimePattern("22:00-06:30");
        assertTrue(p instanceof HourMinuteSectionTimePattern);
        assertTrue(p.isInTime("22:00-06:30", at(14, 23, 10)));
        assertTrue(p.isInTime("22:00-06:30", at(14, 6, 29)));
        // 06:29 is inside the overnight window but 06:30 is not, because the end minute is
        // excluded.
        assertFalse(p.isInTime("22:00-06:30", at(14, 6, 30)));
        assertFalse(p.isInTime("22:00-06:30", at(14, 12, 0)));
        assertTrue(p.isInTime("09:30-18:00", at(14, 9, 30)));
        assertFalse(p.isInTime("09:30-18:00", at(14, 18, 0)));
        // A start later than the end wraps through midnight, so 10:50-10:10 covers 10:50 onward
        // and times before 10:10, and 10:20 falls outside.
        assertFalse(p.isInTime("10:50-10:10", at(14, 10, 20)));
        assertTrue(p.isInTime("10:50-10:10", at(14, 10, 55)));
        assertTrue(p.isInTime("10:00-10:30", at(14, 10, 15)));
        assertFalse(p.isInTime("10:00-10:30", at(14, 11, 15)));
    }

    @Test
    public void dayOfWeekWindows() throws Exception {
        TimePattern p = parse.getTimePattern("6-2");
        assertTrue(p instanceof DayOfWeekSectionTimePattern);
        // Day 13 is Sunday, so 6-2, which wraps from Saturday through Sunday (7) to Tuesday,
        // matches it, while Wednesday the 16th falls outside.
        assertTrue(p.isInTime("6-2", at(13, 12, 0)));
        assertFalse(p.isInTime("6-2", at(16, 12, 0)));
        // Day 14 is Monday and day 19 is Saturday, so only the first lies in 1-5.
        assertTrue(p.isInTime("1-5", at(14, 12, 0)));
        assertFalse(p.isInTime("1-5", at(19, 12, 0)));
    }

    @Test
    public void unknownShapesHaveNoPattern() throws Exception {
        // A one-digit hour breaks the two-digit shape and weekday names are letters, so neither
        // string maps to a pattern.
        assertNull(parse.getTimePattern("9:00-18:00"));
        assertNull(parse.getTimePattern("Mon-Fri"));
    }
}
