/*
 * Saves task results, or records a failure from taskName and qiyongCode.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.TaskResult;

public interface TaskResultDAO {

	void saveTaskResult(TaskResult taskResult);
	
	void saveFailResult(String taskName, String qiyongCode);
	
}
