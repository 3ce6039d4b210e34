/*
 * Declares one write operation that stores a task execution result.
 */
package com.cyvolio.channel.task.gateway.db.dao;

import com.cyvolio.channel.task.gateway.db.pojo.TaskResult;

public interface TaskResultDAO {

	/**
	 * 保存定时任务执行结果的同时更新 定时任务统计信息
	 * @param taskResult
	 */
	void saveTaskResult(TaskResult taskResult);
}
