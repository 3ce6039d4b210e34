/*
 * Mapper contract with one insert for a task execution result.
 */
package com.cyvolio.channel.task.gateway.db.mapper;

import com.cyvolio.channel.task.gateway.db.pojo.TaskResult;

public interface TaskResultMapper {

	void addTaskResult(TaskResult taskResult);
	
}
