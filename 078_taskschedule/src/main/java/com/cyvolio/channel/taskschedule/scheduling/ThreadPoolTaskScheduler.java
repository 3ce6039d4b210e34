/*
 * Forwards every call to one Spring ConcurrentTaskScheduler built on the given executor; only the
 * Trigger overload needs translation between this package's trigger types and Spring's.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.springframework.scheduling.concurrent.ConcurrentTaskScheduler;

/**
 * 默认调度器：在给定的ScheduledExecutorService上执行，由Spring的ConcurrentTaskScheduler完成调度
 */
public class ThreadPoolTaskScheduler implements TaskScheduler {

	private final ConcurrentTaskScheduler scheduler;

	public ThreadPoolTaskScheduler(ScheduledExecutorService executor) {
		this.scheduler = new ConcurrentTaskScheduler(executor);
	}

	@Override
	public ScheduledFuture<?> schedule(Runnable task, final Trigger trigger) {
		// Spring asks this adapter for each next time; it passes the three times in a fresh
		// SimpleTriggerContext to the local trigger, and a null result ends the schedule.
		return scheduler.schedule(task, new org.springframework.scheduling.Trigger() {
			@Override
			public Date nextExecutionTime(org.springframework.scheduling.TriggerContext ctx) {
				return trigger.nextExecutionTime(new SimpleTriggerContext(ctx.lastScheduledExecutionTime(),
						ctx.lastActualExecutionTime(), ctx.lastCompletionTime()));
			}
		});
	}

	@Override
	public ScheduledFuture<?> schedule(Runnable task, Date startTime) {
		return scheduler.schedule(task, startTime);
	}

	@Override
	public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, Date startTime, long period) {
		// The period is in milliseconds, counted between run starts.
		return scheduler.scheduleAtFixedRate(task, startTime, period);
	}

	@Override
	public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long period) {
		// Without a start time the first run begins at once.
		return scheduler.scheduleAtFixedRate(task, period);
	}

	@Override
	public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, Date startTime, long delay) {
		return scheduler.scheduleWithFixedDelay(task, startTime, delay);
	}

	@Override
	public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, long delay) {
		// The delay is counted from the end of one run to the start of the next.
		return scheduler.scheduleWithFixedDelay(task, delay);
	}
}
