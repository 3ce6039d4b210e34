/*
 * Declares updates and date-range queries for execution counts kept per task and balance date.
 */
package com.cyvolio.channel.task.gateway.db.dao;

import com.cyvolio.channel.task.gateway.db.pojo.TaskStatistic;

import java.util.List;

public interface TaskStatisticDAO {

	/**
	 * A result of 1 counts as a success; any other value counts as a failure.
	 */
	void increaseStatistic(String taskNo, String balanceDate, int result);
	List<TaskStatistic> listTaskStatistic(String startDate, String endDate);
	
}
