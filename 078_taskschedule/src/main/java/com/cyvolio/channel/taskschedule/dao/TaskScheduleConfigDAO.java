package com.cyvolio.channel.taskschedule.dao;

import com.cyvolio.channel.taskschedule.vo.TaskScheduleConfig;

import java.util.List;

/**
 * 定时任务设置DAO
 *
 */
public interface TaskScheduleConfigDAO {
	
	/**
	 *	获取系统中所有ACTIVE状态的定时任务
	 *
	 * @return
	 */
	List<TaskScheduleConfig> listAllActiveTaskScheduleConfig();

	
	/**
	 * 获取某个任务的配置信息
	 *
	 * @param taskNo
	 * @return
	 */
	TaskScheduleConfig getTaskScheduleConfig(String taskNo);
}
