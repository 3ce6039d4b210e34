/*
 * Gives the scheduler access to task run statistics. increaseStatistic logs the request and
 * forwards one counter bump, keyed by task and balance date, to the injected TaskStatisticDAO.
 * listTaskStatistic fetches the records for a date range and turns each one into a
 * TaskScheduleStatistic. Beyond logging and field copying this class adds no logic, so how counts
 * are kept and whether the range ends are included is decided by the DAO.
 */
package com.cyvolio.channel.task.gateway.impl;

import com.cyvolio.channel.task.gateway.db.dao.TaskStatisticDAO;
import com.cyvolio.channel.task.gateway.db.pojo.TaskStatistic;
import com.cyvolio.channel.taskschedule.dao.TaskScheduleStatisticDAO;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleStatistic;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskScheduleStatisticDAOImpl implements TaskScheduleStatisticDAO {
	private static final Logger logger = LoggerFactory
			.getLogger(TaskScheduleStatisticDAOImpl.class);
	@Autowired
	private TaskStatisticDAO taskStatisticDAO;

	/**
	 * 统计记录成功次数和失败次数
	 * 
	 * @param taskNo
	 * @param balanceDate
	 * @param taskresult
	 */
	@Override
	public void increaseStatistic(String taskNo, String balanceDate,
			int taskresult) {
		logger.info(
				"increaseStatistic...taskNo:{},balanceDate:{},taskresult:{}",
				taskNo, balanceDate, taskresult);
		// taskresult is forwarded unchanged, and the DAO decides which values count as success or
		// failure.
		taskStatisticDAO.increaseStatistic(taskNo, balanceDate, taskresult);
	}

	/**
	 * 列出符合条件的记录
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	@Override
	public List<TaskScheduleStatistic> listTaskStatistic(String startDate,
			String endDate) {
		// Both dates pass through as strings without a check, so they must match the stored
		// balance-date format; saveFailResult writes that format as yyyy-MM-dd.
		List<TaskStatistic> taskStatistics = taskStatisticDAO
				.listTaskStatistic(startDate, endDate);

		return getTaskScheduleStatistics(taskStatistics);
	}

	private List<TaskScheduleStatistic> getTaskScheduleStatistics(
			List<TaskStatistic> taskStatistics) {
		List<TaskScheduleStatistic> taskScheduleStatistic = new ArrayList<TaskScheduleStatistic>();
		// The list must not be null, and the output keeps its size and order.
		for (TaskStatistic taskStatistic : taskStatistics) {
			taskScheduleStatistic.add(toTaskScheduleStatistic(taskStatistic));
		}
		return taskScheduleStatistic;
	}

	private TaskScheduleStatistic toTaskScheduleStatistic(
			TaskStatistic taskStatistic) {
		// Unlike toTaskScheduleConfig, a null record becomes an empty TaskScheduleStatistic with
		// every field unset rather than null, so the list never holds null entries.
		TaskScheduleStatistic taskScheduleStatistic = new TaskScheduleStatistic();
		if (taskStatistic != null) {
			taskScheduleStatistic.setId(taskStatistic.getId());
			taskScheduleStatistic.setBalanceDate(taskStatistic.getBalanceDate());
			taskScheduleStatistic.setTaskNo(taskStatistic.getTaskNo());
			taskScheduleStatistic.setSuccessCount(taskStatistic
					.getSuccessCount());
			taskScheduleStatistic.setFailCount(taskStatistic.getFailCount());
			taskScheduleStatistic.setRemark(taskStatistic.getRemark());
		}
		return taskScheduleStatistic;
	}
}
