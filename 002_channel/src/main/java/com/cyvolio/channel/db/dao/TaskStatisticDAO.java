/*
 * Keeps per task and partition statistics, incremented one outcome at a time and listed by the
 * same two keys.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.TaskStatistic;

import java.util.List;

/**
 * 任务统计
 */
public interface TaskStatisticDAO {

	void increaseStatistic(String taskName, String partition, boolean success);
	
	List<TaskStatistic> listTaskStatistic(String taskName, String partition);
	
}
