/*
 * Computes a task's next run time from the record of earlier runs.
 */
package com.cyvolio.channel.commons.taskschedule.scheduling;

import java.util.Date;

/**
 * 与Spring的Trigger接口保持兼容，仅需修改import包后可直接使用。
 * </p>
 * 用来控制任务的下一次执行时间
 */
public interface Trigger {
    Date nextExecutionTime(TriggerContext triggerContext);
}
