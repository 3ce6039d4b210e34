/*
 * Declares read access to scheduled task configurations, either all active ones or one found by
 * task number.
 */
package com.cyvolio.channel.task.gateway.db.dao;

import com.cyvolio.channel.task.gateway.db.pojo.TaskConfig;

import java.util.List;

public interface TaskConfigDAO {

	/**
	 * 获取所有生效的定时任务配置
	 * @return
	 */
	List<TaskConfig> getAllActiveTaskConfig();
	/**
	 * 根据任务编号获取定时任务配置
	 * @param taskNo
	 * @return
	 */
	TaskConfig getTaskConfig(String taskNo);
}
