/*
 * Declares the insert of one task result record.
 */
package com.cyvolio.channel.db.task.mapper;

import com.cyvolio.channel.db.task.pojo.TaskResult;

public interface TaskResultMapper {
	/**
	 * 保存结果
	 * 
	 * @param taskResult
	 */
	public void addTaskResult(TaskResult taskResult);
}
