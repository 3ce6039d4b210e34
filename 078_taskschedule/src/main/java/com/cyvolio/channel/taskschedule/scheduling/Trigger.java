/*
 * Decides when a task runs next from its past execution times.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import java.util.Date;

public interface Trigger {
	
	/**
	 * 下一次执行时间
	 */
	Date nextExecutionTime(TriggerContext triggerContext);

}
