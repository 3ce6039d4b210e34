/*
 * Holds one type's three ESCache baselines together, each an array of 1440 per-minute metrics.
 */
package com.cyvolio.channel.api.order.es;

public class MetricDump {
	private String type;
	
	/**
	 * Filled from the WEEK_DAY_EARLIER baseline, while last7Day and last30Day come from the weekly
	 * and monthly averages.
	 */
	private OrderMetric[] earlier7Day;
	
	private OrderMetric[] last7Day;
	
	private OrderMetric[] last30Day;

	public OrderMetric[] getEarlier7Day() {
		return earlier7Day;
	}

	public void setEarlier7Day(OrderMetric[] earlier7Day) {
		this.earlier7Day = earlier7Day;
	}

	public OrderMetric[] getLast7Day() {
		return last7Day;
	}

	public void setLast7Day(OrderMetric[] last7Day) {
		this.last7Day = last7Day;
	}

	public OrderMetric[] getLast30Day() {
		return last30Day;
	}

	public void setLast30Day(OrderMetric[] last30Day) {
		this.last30Day = last30Day;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
