/*
 * Declares the single operation that stores one task run result.
 */
package com.cyvolio.channel.db.task.dao;

import com.cyvolio.channel.db.task.pojo.TaskResult;

public interface TaskResultDAO {
	/**
	 * 保存结果
	 * 
	 * @param taskResult
	 */
	public void saveTaskResult(TaskResult taskResult);
}
