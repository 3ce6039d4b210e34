/*
 * Interval task tagged FIXED_RATE; the shorter constructor uses a zero initial delay, and the next
 * time comes from IntervalTask as fromDate plus interval.
 */
package com.cyvolio.channel.taskschedule.vo;

import com.cyvolio.channel.taskschedule.enums.TaskType;

/**
 * 固定间隔时间
 */
public class FixedRateTask extends IntervalTask {

	public FixedRateTask(String taskNo, Runnable runnable, long interval, long initialDelay) {
		super(taskNo, runnable, interval, initialDelay);
	}

	public FixedRateTask(String taskNo, Runnable runnable, long interval) {
		this(taskNo, runnable, interval, 0);
	}

	@Override
	public TaskType getTaskType() {
		return TaskType.FIXED_RATE;
	}

}
