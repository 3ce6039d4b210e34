/*
 * Spring service that fulfils TaskConfigDAO by handing each call straight to the injected
 * TaskConfigMapper, with no caching, filtering or conversion, so mapper results and any
 * DataAccessException reach callers unchanged.
 */
package com.cyvolio.channel.db.task.dao.impl;

import com.cyvolio.channel.db.task.dao.TaskConfigDAO;
import com.cyvolio.channel.db.task.mapper.TaskConfigMapper;
import com.cyvolio.channel.db.task.pojo.TaskConfig;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TaskConfigDAOImpl implements TaskConfigDAO {
	@Resource
	private TaskConfigMapper taskConfigMapper;

	/**
	 * 获取所有可用的job config
	 * 
	 * @return
	 */
	@Override
	public List<TaskConfig> getAllActiveTaskConfig() {
		return taskConfigMapper.getAllActiveTaskConfig();
	}

	/**
	 * 获取taskNo的配置
	 * 
	 * @param taskNo
	 * @return
	 */
	@Override
	public TaskConfig getTaskConfig(String taskNo) {
		return taskConfigMapper.getTaskConfig(taskNo);
	}
}
