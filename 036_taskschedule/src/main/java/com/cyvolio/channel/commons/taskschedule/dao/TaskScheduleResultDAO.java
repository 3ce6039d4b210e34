package com.cyvolio.channel.commons.taskschedule.dao;

import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleResult;

/**
 * 任务调度结果DAO
 */
public interface TaskScheduleResultDAO {
	/**
	 * 保存任务调度结果
	 * 
	 * @param taskScheduleResult
	 */
	public void saveTaskScheduleResult(TaskScheduleResult taskScheduleResult);
	
	/**
	 * 保存失败的任务调度结果
	 * 
	 * @param taskNo
	 * @param errorMsg
	 */
	public void saveFailResult(String taskNo,String errorMsg);
}
