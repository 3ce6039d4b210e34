/*
 * Reads task configurations, either every active one or a single one by task name.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.TaskConfig;

import java.util.List;

public interface TaskConfigDAO {

	public List<TaskConfig> listAllActiveTaskConfig();

	public TaskConfig getTaskConfig(String taskName);
	
}
