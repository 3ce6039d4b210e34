/*
 * Immutable holder of three run times, each of which may be null on its own; the getters return
 * the stored Date objects by reference.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import java.util.Date;

/**
 * TriggerContext的简单实现，无参构造时表示任务尚未执行过
 */
public class SimpleTriggerContext implements TriggerContext {

	private final Date lastScheduledExecutionTime;
	private final Date lastActualExecutionTime;
	private final Date lastCompletionTime;

	/**
	 * All three times are null, which CronTrigger reads as no completed run, so it counts from the
	 * current time.
	 */
	public SimpleTriggerContext() {
		this(null, null, null);
	}

	public SimpleTriggerContext(Date lastScheduledExecutionTime, Date lastActualExecutionTime, Date lastCompletionTime) {
		this.lastScheduledExecutionTime = lastScheduledExecutionTime;
		this.lastActualExecutionTime = lastActualExecutionTime;
		this.lastCompletionTime = lastCompletionTime;
	}

	@Override
	public Date lastScheduledExecutionTime() {
		return lastScheduledExecutionTime;
	}

	@Override
	public Date lastActualExecutionTime() {
		return lastActualExecutionTime;
	}

	@Override
	public Date lastCompletionTime() {
		return lastCompletionTime;
	}
}
