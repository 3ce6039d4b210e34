package com.cyvolio.channel.commons.taskschedule.dao;

import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleConfig;

import java.util.List;

/**
 * 任务调度配置DAO
 */
public interface TaskScheduleConfigDAO {
	/**
	 * 列出所有生效的任务调度配置信息
	 * 
	 * @return
	 */
	public List<TaskScheduleConfig> listAllActiveTaskScheduleConfig();

	/**
	 * 根据任务号获取任务调度配置信息
	 * 
	 * @param taskNo
	 * @return TaskScheduleConfig
	 */
	public TaskScheduleConfig getTaskScheduleConfig(String taskNo);
}
