/*
 * Task driven by a cron-style trigger. It is built from either an expression string or a ready
 * CronTrigger, and it keeps both the trigger and its expression text. The next run time is
 * obtained by asking the trigger.
 */
package com.cyvolio.channel.taskschedule.vo;

import com.cyvolio.channel.taskschedule.enums.TaskType;
import com.cyvolio.channel.taskschedule.scheduling.CronTrigger;
import com.cyvolio.channel.taskschedule.scheduling.SimpleTriggerContext;
import com.cyvolio.channel.taskschedule.scheduling.Trigger;

import java.util.Date;

public class CronTask extends Task {

	private final Trigger trigger;
	private final String expression;

	public CronTask(String taskNo, Runnable runnable, String expression) {
		// The string form is turned into a CronTrigger here, so any parsing failure happens at
		// construction time.
		this(taskNo, runnable, new CronTrigger(expression));
		
	}

	public CronTask(String taskNo, Runnable runnable, CronTrigger cronTrigger) {
		super(taskNo, runnable);
		this.trigger = cronTrigger;
		this.expression = cronTrigger.getExpression();
	}

	public String getExpression() {
		return this.expression;
	}
	public Trigger getTrigger(){
		return this.trigger;
	}

	@Override
	public TaskType getTaskType() {
		return TaskType.CRON;
	}

	@Override
	public Date getNextTime(Date fromDate) {
		// fromDate fills all three context times, so the result depends on fromDate alone.
		return this.trigger.nextExecutionTime(new SimpleTriggerContext(fromDate, fromDate, fromDate));
	}

}
