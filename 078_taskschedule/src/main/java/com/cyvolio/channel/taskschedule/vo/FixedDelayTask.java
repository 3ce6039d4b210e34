/*
 * Interval task tagged FIXED_DELAY; the shorter constructor uses a zero initial delay, and the
 * next time comes from IntervalTask as fromDate plus interval.
 */
package com.cyvolio.channel.taskschedule.vo;

import com.cyvolio.channel.taskschedule.enums.TaskType;

/**
 * 固定延迟时间
 */
public class FixedDelayTask extends IntervalTask {

	public FixedDelayTask(String taskNo, Runnable runnable, long interval, long initialDelay) {
		super(taskNo, runnable, interval, initialDelay);
	}

	public FixedDelayTask(String taskNo, Runnable runnable, long interval) {
		this(taskNo, runnable, interval, 0);
	}

	@Override
	public TaskType getTaskType() {
		return TaskType.FIXED_DELAY;
	}

}
