/*
 * Base for tasks that repeat after a fixed number of milliseconds and may wait an initial delay
 * first.
 */
package com.cyvolio.channel.taskschedule.vo;

import java.util.Date;

public abstract class IntervalTask extends Task {
    
    private final long interval;
    
    private final long initialDelay;
    
    public IntervalTask(String taskNo, Runnable runnable, long interval, long initialDelay) {
        super(taskNo, runnable);
        this.interval = interval;
        this.initialDelay = initialDelay;
    }

    public long getInterval(){
    	return this.interval;
    }
    public long getInitialDelay(){
    	return this.initialDelay;
    }
    @Override
    public Date getNextTime(Date fromDate) {
    	// Adds interval in milliseconds, e.g. 5000 from 10:00:00 gives 10:00:05; a null fromDate
    	// throws.
    	return new Date(fromDate.getTime()+this.interval);
    }

}
