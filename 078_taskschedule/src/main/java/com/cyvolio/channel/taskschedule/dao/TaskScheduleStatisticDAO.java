package com.cyvolio.channel.taskschedule.dao;

import com.cyvolio.channel.taskschedule.vo.TaskScheduleStatistic;

import java.util.List;

/**
 * 定时任务执行次数统计DAO
 *
 */
public interface TaskScheduleStatisticDAO {
	
	/**
	 * 增加定时任务执行成功/失败次数
	 *
	 * @param taskNo
	 * @param balanceDate
	 * @param result
	 */
	void increaseStatistic(String taskNo,String balanceDate,int result);
	
	/**
	 * 获取一段时间内执行结果列表
	 *
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	List<TaskScheduleStatistic> listTaskStatistic(String startDate,String endDate);
}
