package com.cyvolio.channel.commons.taskschedule.enums;

/**
 * 任务操作指令
 */
public enum Command {
	/**
	 * 启动任务
	 */
	START,
	/**
	 * 停止任务
	 */
	STOP,
	/**
	 * 测试任务
	 */
	TEST;
}
