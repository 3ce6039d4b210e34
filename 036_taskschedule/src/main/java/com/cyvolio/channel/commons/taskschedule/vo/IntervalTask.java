/*
 * Base for the fixed-delay and fixed-rate tasks, keeping the interval and initial delay that they
 * pass up.
 */
package com.cyvolio.channel.commons.taskschedule.vo;

import java.util.Date;

/**
 * 间隔时间任务
 * 
 */
public abstract class IntervalTask extends Task {

    private final long interval;
    private final long initialDelay;

    public IntervalTask(String taskNo, Runnable runnable, long interval, long initialDelay) {
        super(taskNo, runnable);
        this.interval = interval;
        this.initialDelay = initialDelay;
    }

    public long getInterval() {
        return interval;
    }

    public long getInitialDelay() {
        return initialDelay;
    }

    @Override
    public Date getNextTime(Date fromDate) {
        // Only the initial delay is added here, not the interval. For example, 10:00:00.000 with
        // initialDelay 5000 gives 10:00:05.000.
        return new Date(fromDate.getTime() + initialDelay);
    }

}
