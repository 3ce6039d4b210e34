/*
 * Contract for running a Runnable once at a time, by a Trigger, or repeatedly at a fixed rate or
 * fixed delay, each returning a ScheduledFuture.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import java.util.Date;
import java.util.concurrent.ScheduledFuture;

/**
 * task 调度接口
 */
public interface TaskScheduler {

	ScheduledFuture<?> schedule(Runnable task, Trigger trigger);
	
	ScheduledFuture<?> schedule(Runnable task, Date startTime);
	
	ScheduledFuture<?> scheduleAtFixedRate(Runnable task, Date startTime, long period);
	
	ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long period);
	
	ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, Date startTime, long delay);
	
	ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, long delay);
}
