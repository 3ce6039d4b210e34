package com.cyvolio.channel.taskschedule.dao;

import com.cyvolio.channel.taskschedule.vo.TaskScheduleResult;

/**
 * 定时任务执行结果DAO
 *
 */
public interface TaskScheduleResultDAO {
	
	/**
	 * 保存定时任务的执行结果
	 *
	 * @param result
	 */
	void saveTaskScheduleResult(TaskScheduleResult result);
	
	/**
	 * 保存任务执行异常信息
	 *
	 * @param taskNo
	 * @param error
	 */
	void saveFailResult(String taskNo,String error);
}
