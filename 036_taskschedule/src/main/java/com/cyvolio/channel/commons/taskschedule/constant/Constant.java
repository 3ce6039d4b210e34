/*
 * Shared constants: a regex splitting task parameters on a literal double pipe, plus result codes.
 */
package com.cyvolio.channel.commons.taskschedule.constant;

public interface Constant {
	/**
	 * 任务参数之间的分隔符
	 */
	String TASK_PARAM_SEPERATOR="\\|\\|";
	/**
	 * 任务执行结果：成功
	 */
	int TASK_RESULT_SUCCESS=1;
	/**
	 * 任务执行结果：失败
	 */
	int TASK_RESULT_FAIL=0;
}
