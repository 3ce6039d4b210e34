/*
 * Five states a scheduled task can be in, including a failed start.
 */
package com.cyvolio.channel.taskschedule.enums;

/**
 * 任务运行状态
 */
public enum TaskStatus {

	RUNNING,

	WAITING,

	STOP,

	TESTED,

	START_FAILED
}
