/*
 * Trigger kinds: cron expression, fixed rate, or fixed delay between runs.
 */
package com.cyvolio.channel.taskschedule.enums;

public enum TaskType {
	
	CRON,
	
	FIXED_RATE,
	
	FIXED_DELAY;
}
