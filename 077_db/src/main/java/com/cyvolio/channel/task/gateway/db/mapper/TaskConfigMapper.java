/*
 * Query contract for task configurations. Both reads declare Spring's unchecked
 * DataAccessException, so callers need no catch block.
 */
package com.cyvolio.channel.task.gateway.db.mapper;

import com.cyvolio.channel.task.gateway.db.pojo.TaskConfig;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface TaskConfigMapper {

	List<TaskConfig> getAllActiveTaskConfig() throws DataAccessException;
	TaskConfig getTaskConfig(String taskNo) throws DataAccessException;

}
