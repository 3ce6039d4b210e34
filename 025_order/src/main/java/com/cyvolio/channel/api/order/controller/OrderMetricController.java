/*
 * Exposes order metrics over HTTP as thin wrappers around static OrderMetricQueryService calls.
 * Most endpoints build a TimeRange and query it for the metric type taken from the path. That
 * range is either a preset built by TimeRange or one parsed from the from/to request parameters.
 * The average and comparison-by-cache endpoints instead read precomputed results from a local
 * cache selected by ESCache.CacheType. Comparison endpoints return a map of metric lists rather
 * than a single list, and the controller keeps no state beyond one shared formatter.
 */
package com.cyvolio.channel.api.order.controller;

import com.cyvolio.channel.api.order.es.ESCache;
import com.cyvolio.channel.api.order.es.MetricDump;
import com.cyvolio.channel.api.order.es.OrderMetric;
import com.cyvolio.channel.api.order.es.OrderMetricQueryService;
import com.cyvolio.channel.api.order.es.TimeShiftParaser;
import com.cyvolio.esclient.request.query.TimeRange;
import com.cyvolio.esclient.util.DateUtil;

import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/order/metric")
public class OrderMetricController {

	/**
	 * Parses the from/to parameters as year, month, day, hour and minute joined by hyphens; with
	 * no seconds field, parsed times fall on whole minutes. DateTimeFormatter is immutable, so one
	 * static instance can serve concurrent requests.
	 */
	private static final DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm");

	/**
	 * The negative argument passed to shiftNow matches the hour count in each path: -1, -6, -12
	 * and -24.
	 */
	@GetMapping("/last-hour/{type}")
	public List<OrderMetric> getLastHourOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.shiftNow(-1L), type);
	}

	@GetMapping("/last-6hour/{type}")
	public List<OrderMetric> getLast6HourOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.shiftNow(-6L), type);
	}

	@GetMapping("/last-12hour/{type}")
	public List<OrderMetric> getLast12HourOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.shiftNow(-12L), type);
	}

	@GetMapping("/last-24hour/{type}")
	public List<OrderMetric> getLast24HourOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.shiftNow(-24L), type);
	}

	@GetMapping("/last-day/{type}")
	public List<OrderMetric> getLastDayOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.lastDay(), type);
	}

	@GetMapping("/last-week/{type}")
	public List<OrderMetric> getLastWeekOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.lastWeek(), type);
	}

	/**
	 * Unlike last-week, this runs no time-range query: it returns the WEEK_AVERAGE entry of the
	 * local cache for the type, so it reflects whatever the cache currently holds.
	 */
	@GetMapping("/last-week-average/{type}")
	public List<OrderMetric> getLastWeekAverageOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryFromLocalCache(type, ESCache.CacheType.WEEK_AVERAGE);
	}

	@GetMapping("/last-month/{type}")
	public List<OrderMetric> getLastMonthOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.lastMonth(), type);
	}

	@GetMapping("/last-month-average/{type}")
	public List<OrderMetric> getLastMonthAverageOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryFromLocalCache(type, ESCache.CacheType.MONTH_AVERAGE);
	}

	@GetMapping("/day-so-far/{type}")
	public List<OrderMetric> getDaySoFarOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.daySoFar(), type);
	}

	@GetMapping("/week-so-far/{type}")
	public List<OrderMetric> getWeekSoFarMonthOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.weekSoFar(), type);
	}

	@GetMapping("/month-so-far/{type}")
	public List<OrderMetric> getMonthSoFarMonthOrderMetric(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(TimeRange.monthSoFar(), type);
	}

	/**
	 * Both ends are read as local times and pinned to DateUtil.ZONE_ID, not to the server's
	 * default zone. A string that does not match the pattern makes LocalDateTime.parse throw
	 * DateTimeParseException.
	 */
	@GetMapping("/range/{type}")
	public List<OrderMetric> getRangeOrderMetric(@PathVariable("type") String type,
			@RequestParam("from") String from, @RequestParam("to") String to) throws ParseException {
		return OrderMetricQueryService.queryTimeRangeOrderMetric(
				new TimeRange(ZonedDateTime.of(LocalDateTime.parse(from, format), DateUtil.ZONE_ID),
						ZonedDateTime.of(LocalDateTime.parse(to, format), DateUtil.ZONE_ID)), type);
	}

	/**
	 * Parses from/to the same way as /range, then passes that range and the shift parsed by
	 * TimeShiftParaser.parase to queryRelativeOrderMetric, which returns the metric lists keyed by
	 * string.
	 */
	@GetMapping("/compare/{type}")
	public Map<String, List<OrderMetric>> compareOrderMetric(@PathVariable("type") String type,
			@RequestParam("from") String from, @RequestParam("to") String to, @RequestParam("shift") String shift)
			throws ParseException {
		return OrderMetricQueryService
				.queryRelativeOrderMetric(
						type,
						new TimeRange(ZonedDateTime.of(LocalDateTime.parse(from, format), DateUtil.ZONE_ID),
								ZonedDateTime.of(LocalDateTime.parse(to, format), DateUtil.ZONE_ID)),
						TimeShiftParaser.parase(shift));
	}

	/**
	 * The data comes from the WEEK_DAY_EARLIER cache entry; that cache type, not the method name,
	 * decides what is compared.
	 */
	@GetMapping("/compare/last-weekday/{type}")
	public Map<String, List<OrderMetric>> compareYesterday(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryCompareFromLocalCache(type, ESCache.CacheType.WEEK_DAY_EARLIER);
	}

	@GetMapping("/compare/last-week-average/{type}")
	public Map<String, List<OrderMetric>> compareLastWeek(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryCompareFromLocalCache(type, ESCache.CacheType.WEEK_AVERAGE);
	}

	@GetMapping("/compare/last-month-average/{type}")
	public Map<String, List<OrderMetric>> compareLastMonth(@PathVariable("type") String type) {
		return OrderMetricQueryService.queryCompareFromLocalCache(type, ESCache.CacheType.MONTH_AVERAGE);
	}

	/**
	 * Takes a JSON array of metric type names in the request body and returns the service's dumps
	 * for all of them in one call.
	 */
	@PostMapping("/all")
	public List<MetricDump> fetchAll(@RequestBody List<String> types) {
		return OrderMetricQueryService.fetchAll(types);
	}

	/**
	 * Returns the value of OrderMetric.ZERO() without touching the service or the cache.
	 */
	@GetMapping("/test")
	public OrderMetric aaa(){
		return OrderMetric.ZERO();
	}


}
