/* Stand-in for the Elasticsearch client library (com.cyvolio.esclient): no Elasticsearch server runs here. */
package com.cyvolio.esclient.request.query;

import com.cyvolio.esclient.util.DateUtil;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

/**
 * A time range [from, to) over the documents' "date" field; the factories work in
 * {@link DateUtil#ZONE_ID} at whole minutes.
 */
public class TimeRange {

    private final ZonedDateTime fromDate;
    private final ZonedDateTime toDate;

    public TimeRange(ZonedDateTime fromDate, ZonedDateTime toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public ZonedDateTime getFromDate() {
        return fromDate;
    }

    public ZonedDateTime getToDate() {
        return toDate;
    }

    public boolean contains(ZonedDateTime time) {
        return !time.isBefore(fromDate) && time.isBefore(toDate);
    }

    private static ZonedDateTime now() {
        return ZonedDateTime.now(DateUtil.ZONE_ID).truncatedTo(ChronoUnit.MINUTES);
    }

    private static ZonedDateTime today() {
        return ZonedDateTime.now(DateUtil.ZONE_ID).truncatedTo(ChronoUnit.DAYS);
    }

    /**
     * From now shifted by the given hours (negative: the past) up to now.
     */
    public static TimeRange shiftNow(long hours) {
        ZonedDateTime now = now();
        ZonedDateTime other = now.plusHours(hours);
        return other.isBefore(now) ? new TimeRange(other, now) : new TimeRange(now, other);
    }

    /**
     * Yesterday, whole day.
     */
    public static TimeRange lastDay() {
        return new TimeRange(today().minusDays(1), today());
    }

    /**
     * The 7 whole days before today.
     */
    public static TimeRange lastWeek() {
        return new TimeRange(today().minusDays(7), today());
    }

    /**
     * The 30 whole days before today.
     */
    public static TimeRange lastMonth() {
        return new TimeRange(today().minusDays(30), today());
    }

    public static TimeRange daySoFar() {
        return new TimeRange(today(), now());
    }

    public static TimeRange weekSoFar() {
        return new TimeRange(today().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), now());
    }

    public static TimeRange monthSoFar() {
        return new TimeRange(today().withDayOfMonth(1), now());
    }

    /**
     * Today, whole day.
     */
    public static TimeRange dayRange() {
        return new TimeRange(today(), today().plusDays(1));
    }

    /**
     * The same range moved by the given minutes.
     */
    public static TimeRange shiftRange(TimeRange range, int minutes) {
        return new TimeRange(range.fromDate.plusMinutes(minutes), range.toDate.plusMinutes(minutes));
    }

    @Override
    public String toString() {
        return "[" + DateUtil.ZONED_FORMATER.format(fromDate) + ", " + DateUtil.ZONED_FORMATER.format(toDate) + ")";
    }
}
