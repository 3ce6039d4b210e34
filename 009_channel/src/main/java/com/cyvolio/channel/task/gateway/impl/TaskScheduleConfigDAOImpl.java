/*
 * Turns task configuration records from the injected TaskConfigDAO into TaskScheduleConfig value
 * objects for the scheduler, either all active ones or one looked up by taskNo. Both paths end in
 * toTaskScheduleConfig, which copies fields one by one and adds no logic of its own, so a field
 * added to either type must be added there as well.
 */
package com.cyvolio.channel.task.gateway.impl;

import com.cyvolio.channel.task.gateway.db.dao.TaskConfigDAO;
import com.cyvolio.channel.task.gateway.db.pojo.TaskConfig;
import com.cyvolio.channel.taskschedule.dao.TaskScheduleConfigDAO;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleConfig;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskScheduleConfigDAOImpl implements TaskScheduleConfigDAO {
	private static final Logger logger = LoggerFactory
			.getLogger(TaskScheduleConfigDAOImpl.class);
	@Autowired
	private TaskConfigDAO taskConfigDAO;

	/**
	 * 获取所有配置
	 * 
	 * @return
	 */
	@Override
	public List<TaskScheduleConfig> listAllActiveTaskScheduleConfig() {
		logger.debug("listAllActiveTaskConfig...");
		// The returned list must not be null, because the loop below iterates it without a check.
		List<TaskConfig> taskConfigs = taskConfigDAO.getAllActiveTaskConfig();

		return getAllActiveTaskScheduleConfig(taskConfigs);
	}

	private List<TaskScheduleConfig> getAllActiveTaskScheduleConfig(
			List<TaskConfig> taskConfigs) {
		List<TaskScheduleConfig> taskScheduleConfigs = new ArrayList<TaskScheduleConfig>();
		// Output keeps the input's size and order, and a null element stays null: configs [a,
		// null, b] give [A, null, B].
		for (TaskConfig taskConfig : taskConfigs) {
			taskScheduleConfigs.add(toTaskScheduleConfig(taskConfig));
		}

		return taskScheduleConfigs;
	}

	private TaskScheduleConfig toTaskScheduleConfig(TaskConfig taskConfig) {
		// Starts as null so that a missing config yields null rather than an empty object, and
		// callers of getTaskScheduleConfig must check for it.
		TaskScheduleConfig taskScheduleConfig = null;
		if (taskConfig != null) {
			taskScheduleConfig = new TaskScheduleConfig();
			taskScheduleConfig.setId(taskConfig.getId());
			taskScheduleConfig.setTaskName(taskConfig.getTaskName());
			taskScheduleConfig.setProjectName(taskConfig.getProjectName());
			taskScheduleConfig.setProjectNo(taskConfig.getProjectNo());
			taskScheduleConfig.setTaskNo(taskConfig.getTaskNo());
			taskScheduleConfig.setTaskClass(taskConfig.getTaskClass());
			taskScheduleConfig.setTaskMethod(taskConfig.getTaskMethod());
			taskScheduleConfig.setInitialDelay(taskConfig.getInitialDelay());
			taskScheduleConfig.setConfigValue(taskConfig.getConfigValue());
			taskScheduleConfig.setConfigType(taskConfig.getConfigType());
			taskScheduleConfig.setInUse(taskConfig.getInUse());
			taskScheduleConfig.setRemark(taskConfig.getRemark());
			taskScheduleConfig.setParamType(taskConfig.getParamType());
			taskScheduleConfig.setParamValue(taskConfig.getParamValue());
		}
		return taskScheduleConfig;
	}

	@Override
	public TaskScheduleConfig getTaskScheduleConfig(String taskNo) {
		// If the DAO finds nothing for taskNo and returns null, that null passes straight through
		// to the caller.
		TaskConfig taskConfig = taskConfigDAO.getTaskConfig(taskNo);
		return toTaskScheduleConfig(taskConfig);
	}
}
