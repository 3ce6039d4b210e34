/*
 * An interval task tagged FIXED_RATE. It adds no timing logic of its own, so its first run time
 * comes from IntervalTask.getNextTime.
 */
package com.cyvolio.channel.commons.taskschedule.vo;

import com.cyvolio.channel.commons.taskschedule.enums.TaskType;

/**
 * 固定频率任务
 * 
 */
public class FixedRateTask extends IntervalTask {

    public FixedRateTask(String taskNo, Runnable runnable, long interval, long initialDelay) {
        super(taskNo, runnable, interval, initialDelay);
    }

    public FixedRateTask(String taskNo, Runnable runnable, long interval) {
        // Leaving out initialDelay means 0, so getNextTime returns fromDate's instant unchanged.
        this(taskNo, runnable, interval, 0l);
    }

    @Override
    public TaskType getTaskType() {
        return TaskType.FIXED_RATE;
    }

}
