/*
 * Parses the expression once in the constructor, so a bad one throws there, and reuses that parser
 * on every later call.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import java.util.Date;

/**
 * Cron触发器：由上一次完成(或计划)时间计算下一次执行时间，从未执行时从当前时间计算
 */
public class CronTrigger implements Trigger {

	private final CronGenerator generator;
	private final String expression;

	public CronTrigger(String expression) {
		this.generator = new CronGenerator(expression);
		this.expression = expression;
	}

	public String getExpression() {
		return expression;
	}

	@Override
	public Date nextExecutionTime(TriggerContext triggerContext) {
		Date date = triggerContext.lastCompletionTime();
		if (date != null) {
			Date scheduled = triggerContext.lastScheduledExecutionTime();
			// If the run completed before its scheduled time, counting from the completion could
			// return that same slot again.
			if (scheduled != null && date.before(scheduled)) {
				date = scheduled;
			}
		} else {
			date = new Date();
		}
		return generator.next(date);
	}
}
