/*
 * Spring service that implements the task configuration reads by passing each call unchanged to
 * the injected mapper. It adds no caching, filtering or error handling of its own.
 */
package com.cyvolio.channel.task.gateway.db.dao.impl;

import com.cyvolio.channel.task.gateway.db.dao.TaskConfigDAO;
import com.cyvolio.channel.task.gateway.db.mapper.TaskConfigMapper;
import com.cyvolio.channel.task.gateway.db.pojo.TaskConfig;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TaskConfigDAOImpl implements TaskConfigDAO {

	@Resource
	private TaskConfigMapper taskConfigMapper;
	
	@Override
	public List<TaskConfig> getAllActiveTaskConfig() {
		return taskConfigMapper.getAllActiveTaskConfig();
	}

	@Override
	public TaskConfig getTaskConfig(String taskNo){
		return taskConfigMapper.getTaskConfig(taskNo);
	}


}
