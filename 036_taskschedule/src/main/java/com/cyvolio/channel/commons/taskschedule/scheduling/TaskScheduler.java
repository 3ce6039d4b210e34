/*
 * Declares the scheduling operations: run once at a start time, run by a Trigger, or repeat at a
 * fixed rate or delay, each returning a ScheduledFuture for cancellation.
 */
package com.cyvolio.channel.commons.taskschedule.scheduling;

import java.util.Date;
import java.util.concurrent.ScheduledFuture;

/**
 * 与Spring的TaskScheduler接口保持兼容的方法签名。
 */
public interface TaskScheduler {

    ScheduledFuture<?> schedule(Runnable task, Trigger trigger);

    ScheduledFuture<?> schedule(Runnable task, Date startTime);

    ScheduledFuture<?> scheduleAtFixedRate(Runnable task, Date startTime, long period);

    ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long period);

    ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, Date startTime, long delay);

    ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, long delay);

}
