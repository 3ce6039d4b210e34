package com.cyvolio.channel.db.task.mapper;

import com.cyvolio.channel.db.task.pojo.TaskStatistic;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskStatisticMapper {
	/**
	 * 获取统计信息
	 * 
	 * @param taskNo
	 * @param balanceDate
	 * @return
	 */
	TaskStatistic getTaskStatistic(@Param("taskNo") String taskNo,
			@Param("balanceDate") String balanceDate);

	/**
	 * 添加统计
	 * 
	 * @param taskStatistic
	 */
	void addTaskStatistic(TaskStatistic taskStatistic);

	/**
	 * 列出符合条件的记录
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public List<TaskStatistic> getAllTaskStatistic(String startDate,
			String endDate);
}
