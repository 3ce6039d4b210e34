/*
 * Keeps per-type, minute-by-minute baseline metrics in three static maps: the same day a week
 * earlier, an average over the last week and an average over the last month. Before each lookup a
 * getter clears its map if the calendar day, week of year or month has changed. On a miss it loads
 * the type through OrderMetricQueryService and averages each minute of day across days with
 * OrderMetricAverager. The public entry points are synchronized on the class, which guards the
 * shared maps and stamps. They return fresh arrays of CELL_LENGTH slots, though the OrderMetric
 * objects inside are shared with the cache.
 */
package com.cyvolio.channel.api.order.es;

import com.cyvolio.esclient.request.query.TimeRange;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ESCache {
    public enum CacheType{WEEK_DAY_EARLIER,MONTH_AVERAGE,WEEK_AVERAGE }
    
    /**
     * One slot per minute of a day: 24 * 60 = 1440.
     */
    private static final int CELL_LENGTH = 24 * 60;
    private static Logger logger = LoggerFactory.getLogger(ESCache.class);
    private static HashMap<String, OrderMetric[]> lastMonthAverageCache = new HashMap<>();
    private static HashMap<String, OrderMetric[]> lastWeekAverageCache = new HashMap<>();
    private static HashMap<String, OrderMetric[]> weekEarlierMetricCache = new HashMap<>();

    /**
     * Period stamps recording what each map was filled for; null or -1 means the map has never
     * been filled.
     */
    private static String cacheDate;
    private static int cacheWeek = -1;
    private static int cacheMonth = -1;

    /**
     * Returns a copy of the cached array for the chosen baseline. Loading on a miss runs inside
     * the class lock, so concurrent callers wait for the search to finish.
     */
    public static synchronized OrderMetric[] getLocalCacheData(String type, CacheType cacheType) {
        switch (cacheType) {
            case WEEK_DAY_EARLIER:
                return Arrays.copyOf(getWeekdayOrderMetric(type),CELL_LENGTH);
            case WEEK_AVERAGE:
                return Arrays.copyOf(getLastWeekAverageOrderMetric(type),CELL_LENGTH);
            case MONTH_AVERAGE:
                return Arrays.copyOf(getLastMonthAverageOrderMetric(type),CELL_LENGTH);
            default:
                throw new UnsupportedOperationException("undefined cache type");
        }
    }
    
    /**
     * Gathers all three baselines for one type into a MetricDump, which can trigger up to three
     * loads in one call.
     */
    public static synchronized MetricDump getLocalCacheData( String type) {
    	MetricDump dump = new MetricDump();
    	dump.setType(type);
    	dump.setEarlier7Day(Arrays.copyOf(getWeekdayOrderMetric(type),CELL_LENGTH));
    	dump.setLast7Day(Arrays.copyOf(getLastWeekAverageOrderMetric(type),CELL_LENGTH));
    	dump.setLast30Day(Arrays.copyOf(getLastMonthAverageOrderMetric(type),CELL_LENGTH));
		return dump;
    }

    private static OrderMetric[] getLastMonthAverageOrderMetric(String type) {
        // Compares only the month number, which is 0-based and carries no year.
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH);
        if (cacheMonth == -1 || nowMonth != cacheMonth) {
            lastMonthAverageCache.clear();
            cacheMonth = nowMonth;
        }
        OrderMetric[] data = lastMonthAverageCache.get(type);
        if (data != null)
            return data;
        return loadData(type, TimeRange.lastMonth(), lastMonthAverageCache);
    }
    private static OrderMetric[] getLastWeekAverageOrderMetric(String type) {
        int nowWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        if (cacheWeek == -1 || nowWeek != cacheWeek) {
            lastWeekAverageCache.clear();
            cacheWeek = nowWeek;
        }
        OrderMetric[] data = lastWeekAverageCache.get(type);
        if (data != null)
            return data;
        return loadData(type, TimeRange.lastWeek(), lastWeekAverageCache);
    }
    private static OrderMetric[] getWeekdayOrderMetric(String type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = format.format(new Date());
        if (cacheDate == null || !cacheDate.equals(nowDate)) {
            weekEarlierMetricCache.clear();
            cacheDate = nowDate;
        }
        OrderMetric[] data = weekEarlierMetricCache.get(type);
        if (data != null)
            return data;
        // -10080 minutes is 7 * 24 * 60, which moves today's range back exactly one week.
        return loadData(type, TimeRange.shiftRange(TimeRange.dayRange(), -10080), weekEarlierMetricCache);
    }
    
    private static OrderMetric[] loadData(String type, TimeRange range, HashMap<String,OrderMetric[]> storage) {
        List<OrderMetricAverager> list = new LinkedList<>();
        OrderMetric[] data = new OrderMetric[CELL_LENGTH];
        List<OrderMetric> metaData = OrderMetricQueryService.queryTimeRangeOrderMetric(range, type);
        // Groups by characters 11 to 15 of the date, the HH:mm part of an ISO timestamp, so each
        // group holds the same minute across different days. Each group is then folded into one
        // averager.
        metaData.stream().collect(Collectors.groupingBy(o -> o.getDate().substring(11, 16)))
                .forEach((k, v) -> list.add(v.stream()
                        .collect(OrderMetricAverager::new, OrderMetricAverager::accept, OrderMetricAverager::combine)));
        List<OrderMetric> metrics = list.stream().map(OrderMetricAverager::average).sorted(Comparator.comparing(OrderMetric::getDate)).collect(Collectors.toList());
        logger.info("loading data type#{},time#{} , get from es result size#{}, after group and average size#{}", type, range.toString(), metaData.size(), metrics.size());
        // The sorted minutes fill the array from index 0; if fewer than 1440 distinct minutes come
        // back, the remaining slots stay null.
        IntStream.range(0, metrics.size()).forEach(i -> data[i] = metrics.get(i));
        // The array is stored even when partly filled, so later calls reuse it until the period
        // stamp changes.
        storage.put(type, data);
        return data;
    }

    public static void main(String[] args) {
    	OrderMetric[] a = new OrderMetric[5];
    	System.out.println(a.length);
	}
}
