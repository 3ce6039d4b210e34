/*
 * Wraps a runnable as a cron-scheduled task. A string expression is parsed into a CronTrigger, and
 * the expression kept on the task is read back from that trigger. The next run time is then asked
 * of the trigger for a given start date.
 */
package com.cyvolio.channel.commons.taskschedule.vo;

import com.cyvolio.channel.commons.taskschedule.enums.TaskType;
import com.cyvolio.channel.commons.taskschedule.scheduling.CronTrigger;
import com.cyvolio.channel.commons.taskschedule.scheduling.SimpleTriggerContext;
import com.cyvolio.channel.commons.taskschedule.scheduling.Trigger;

import java.util.Date;

/**
 * cron任务
 * 
 */
public class CronTask extends Task {

    private final Trigger trigger;

    private final String expression;

    public CronTask(String taskNo, Runnable runnable, String expression) {
        // The string form delegates to the trigger constructor, so the stored expression always
        // matches the trigger's own.
        this(taskNo, runnable, new CronTrigger(expression));
    }

    public CronTask(String taskNo, Runnable runnable, CronTrigger cronTrigger) {
        super(taskNo, runnable);
        this.trigger = cronTrigger;
        this.expression = cronTrigger.getExpression();
    }

    public String getExpression() {
        return expression;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    @Override
    public TaskType getTaskType() {
        return TaskType.CRON;
    }

    @Override
    public Date getNextTime(Date fromDate) {
        // fromDate is passed as every time of the context, so the result depends on that one date.
        return this.trigger.nextExecutionTime(new SimpleTriggerContext(fromDate, fromDate, fromDate));
    }

}
