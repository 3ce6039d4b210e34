/*
 * Reads per-minute order metrics for a type from the statistic index and fills gaps so that every
 * minute of the requested range is present. queryTimeRangeOrderMetric runs the search and passes
 * the results through check. The other methods pair today's data with a shifted range or with an
 * ESCache baseline, under the keys origin and shifted, or collect all cached baselines for a set
 * of types.
 */
package com.cyvolio.channel.api.order.es;

import com.cyvolio.esclient.request.QueryRequest;
import com.cyvolio.esclient.request.query.Query;
import com.cyvolio.esclient.request.query.TimeRange;
import com.cyvolio.esclient.response.QueryResponse;
import com.cyvolio.esclient.util.DateUtil;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderMetricQueryService {
    private static final String INDEX = "statistic";
    private static final String ORIGIN = "origin";
    private static final String SHIFTED = "shifted";
    /**
     * Ranges longer than this many days use scan instead of a single query.
     */
    private static final int SCAN_THRESHOLD = 5;
    private static Logger logger = LoggerFactory.getLogger(OrderMetricQueryService.class);
    public static List<OrderMetric> queryTimeRangeOrderMetric(TimeRange range, String type) {
        if(range.getFromDate().isAfter(range.getToDate())) throw new IllegalArgumentException("from date can't be after to date");
        QueryRequest request = new QueryRequest(INDEX, type, new Query().filter(range));
        // Results are sorted by date string before padding, and check relies on that order to walk
        // the minutes in sequence.
        List<OrderMetric> list = (ChronoUnit.DAYS.between(range.getFromDate(), range.getToDate()) > SCAN_THRESHOLD ? request.scan() : request.query())
                .orElse(QueryResponse.EMPTY).getHits().getSources().stream().map(source -> source.convert(OrderMetric.class))
                .sorted(Comparator.comparing(OrderMetric::getDate)).collect(Collectors.toList());
        return check(range, list);
    }

    /**
     * Returns the range under origin and the same range moved by shiftMin minutes under shifted.
     */
    public static Map<String, List<OrderMetric>> queryRelativeOrderMetric(String type,TimeRange range, int shiftMin) {
        List<OrderMetric> originMetrics = queryTimeRangeOrderMetric(range, type);
        List<OrderMetric> shiftedMetrics = queryTimeRangeOrderMetric(TimeRange.shiftRange(range, shiftMin), type);
        HashMap<String, List<OrderMetric>> data = new HashMap<>(2);
        data.put(ORIGIN,originMetrics);
        data.put(SHIFTED,shiftedMetrics);
        return data;
    }
    
    public static Map<String, List<OrderMetric>> queryCompareFromLocalCache(String type,ESCache.CacheType cacheType){
    	HashMap<String, List<OrderMetric>> data = new HashMap<>(2);
    	List<OrderMetric> soFarData = queryTimeRangeOrderMetric(TimeRange.daySoFar(), type);
    	data.put(ORIGIN, soFarData);
    	OrderMetric[] cache = ESCache.getLocalCacheData(type, cacheType);
    	if(cache != null){
    		// Takes only as many cached minutes as today has so far, so both lists have the same
    		// length.
    		data.put(SHIFTED, Arrays.asList(cache).subList(0, soFarData.size()));
    	}else{
    		data.put(SHIFTED, Collections.emptyList());
    	}
    	return data;
    }
    public static List<OrderMetric> queryFromLocalCache(String type,ESCache.CacheType cacheType) {
    	return  Arrays.asList(ESCache.getLocalCacheData(type,cacheType));
    }
    
    /**
     * 获取一次性缓存
     */
    public static List<MetricDump> fetchAll(List<String> types){
    	// Runs in parallel, but the ESCache entry point is synchronized, so loads still happen one
    	// at a time.
    	return types.parallelStream().map(ESCache::getLocalCacheData).collect(Collectors.toList());
    }

    /**
     * Ensures exactly one metric per minute between the from and to times. offset counts the
     * padding inserted so far, so get(i - offset) is the next unmatched real metric. Example: for
     * a 3-minute range with results for minutes 0 and 2, i=0 matches; i=1 does not match, so a pad
     * is added and offset becomes 1; i=2 reads index 1, which is minute 2 and matches. The result
     * is real, zero, real.
     */
    private static List<OrderMetric> check(TimeRange range, List<OrderMetric> orderMetrics) {
        long expect = ChronoUnit.MINUTES.between(range.getFromDate(), range.getToDate());
        logger.info("query range#{}, response size#{}, expect size#{}", range, orderMetrics.size(), expect);
        if (expect == orderMetrics.size()) return orderMetrics;
        // With no hits, every minute becomes a ZERO metric carrying its own timestamp.
        if(orderMetrics.size() == 0){
            List<OrderMetric> adjust = new LinkedList<>();
            LongStream.range(0, expect).forEach(i -> {
                OrderMetric padding = OrderMetric.ZERO();
                ZonedDateTime t = range.getFromDate().plusMinutes(i);
                padding.setDate( DateUtil.ZONED_FORMATER.format(t));
                adjust.add(padding);
            });
            return adjust;
        }
        List<OrderMetric> adjust = new LinkedList<>();
        int offset = 0;
        for (int i = 0; i < expect; ++i) {
            if(i-offset < orderMetrics.size()) {
                OrderMetric m = orderMetrics.get(i - offset);
                ZonedDateTime time = ZonedDateTime.parse(m.getDate(), DateUtil.ZONED_FORMATER);
                long min = ChronoUnit.MINUTES.between(range.getFromDate(), time);
                if (min == i) {
                    adjust.add(m);
                    continue;
                 }
            }
            OrderMetric padding = OrderMetric.ZERO();
            ZonedDateTime t = range.getFromDate().plusMinutes(i);
            padding.setDate( DateUtil.ZONED_FORMATER.format(t));
            adjust.add(padding);
            offset += 1;
        }
        return adjust;
    }
}
