/*
 * Gives a Trigger the previous run's scheduled start, actual start and completion times.
 */
package com.cyvolio.channel.commons.taskschedule.scheduling;

import java.util.Date;

/**
 * 与Spring的TriggerContext接口保持兼容，仅需修改import包后可直接使用。
 * </p>
 * 主要用来保存上一次执行的信息
 */
public interface TriggerContext {

    Date lastScheduledExecutionTime();

    Date lastActualExecutionTime();

    Date lastCompletionTime();

}
