package com.cyvolio.channel.db.task.dao;

import com.cyvolio.channel.db.task.pojo.TaskConfig;

import java.util.List;

/**
 * Read-only access to task configuration, either every active row or one row looked up by taskNo.
 */
public interface TaskConfigDAO {
	/**
	 * 获取所有可用的job config
	 * 
	 * @return
	 */
	public List<TaskConfig> getAllActiveTaskConfig();

	/**
	 * 获取taskNo的配置
	 * 
	 * @param taskNo
	 * @return
	 */
	public TaskConfig getTaskConfig(String taskNo);
}
