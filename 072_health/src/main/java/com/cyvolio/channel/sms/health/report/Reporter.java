/*
 * Generic contract for reporting a single health event of one event subtype.
 */
package com.cyvolio.channel.sms.health.report;

import com.cyvolio.channel.sms.health.event.HealthEvent;

public  interface Reporter<T extends HealthEvent> {
	/**
	 * 上报健康数据
	 * @param event
	 */
	 public void report(T event) ;
}
