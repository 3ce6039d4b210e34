package com.cyvolio.channel.db.task.dao;

import com.cyvolio.channel.db.task.pojo.TaskStatistic;

import java.util.List;

/**
 * Daily success and failure counters for each task, keyed by taskNo plus balanceDate.
 */
public interface TaskStatisticDAO {
	/**
	 * 统计记录成功次数和失败次数
	 * 
	 * @param taskNo
	 * @param balanceDate
	 * @param result
	 */
	public void increaseStatistic(String taskNo, String balanceDate, int result);

	/**
	 * 列出符合条件的记录
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public List<TaskStatistic> listTaskStatistic(String startDate,
			String endDate);
}
