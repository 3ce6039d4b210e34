/*
 * Declares no methods; the alarm pass lives in AlarmTaskImpl.execute.
 */
package com.cyvolio.channel.alarmcenter.task;

public interface AlarmTask {
}
