/*
 * MyBatis mapper contract for statistic rows: a lookup by task and date, an insert, and a
 * date-range listing.
 */
package com.cyvolio.channel.task.gateway.db.mapper;

import com.cyvolio.channel.task.gateway.db.pojo.TaskStatistic;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskStatisticMapper {

	TaskStatistic getTaskStatistic(@Param(value = "taskNo") String taskNo, @Param(value = "balanceDate") String balanceDate);
	void addTaskStatistic(TaskStatistic taskStatistic);
	List<TaskStatistic> getAllTaskStatistic(@Param(value = "startDate")String startDate, @Param(value = "endDate")String endDate);

}
