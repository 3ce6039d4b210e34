/*
 * Persistence contract for per-task run counts, keyed by task number, balance date and result
 * type.
 */
package com.cyvolio.channel.commons.taskschedule.dao;

import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleStatistic;

import java.util.List;

/**
 * 任务调度执行统计DAO
 */
public interface TaskScheduleStatisticDAO {
	/**
	 * 统计次数
	 * 
	 * @param taskNo
	 * @param balanceDate
	 * @param resultType
	 */
	public void increaseStatistic(String taskNo, String balanceDate, int resultType);
	
	/**
	 * When a request leaves the dates empty, the controller passes today's date string for both.
	 */
	public List<TaskScheduleStatistic> listTaskStatistic(String startDate,String endDate);
}
