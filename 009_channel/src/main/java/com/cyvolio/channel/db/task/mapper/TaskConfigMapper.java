/*
 * Declares two task configuration queries, all active configs or one by taskNo, each allowed to
 * throw Spring's unchecked DataAccessException.
 */
package com.cyvolio.channel.db.task.mapper;

import com.cyvolio.channel.db.task.pojo.TaskConfig;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface TaskConfigMapper {

	/**
	 * 获取所有可用的job config
	 * 
	 * @return
	 */
	public List<TaskConfig> getAllActiveTaskConfig() throws DataAccessException;

	/**
	 * 获取taskNo的配置
	 * 
	 * @param taskNo
	 * @return
	 */
	public TaskConfig getTaskConfig(String taskNo) throws DataAccessException;

}
