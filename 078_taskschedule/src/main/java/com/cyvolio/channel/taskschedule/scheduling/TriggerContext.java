/*
 * Gives triggers a task's last scheduled, actual start and completion times.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import java.util.Date;

/**
 * 任务执行上下文信息 
 */
public interface TriggerContext {

	Date lastScheduledExecutionTime();

	Date lastActualExecutionTime();

	Date lastCompletionTime();

}
