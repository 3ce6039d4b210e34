/*
 * Keeps success and failure counters per task and balance date. increaseStatistic loads the stored
 * row or builds a new one, raises one counter, and writes the row back through the mapper.
 * listTaskStatistic reads the rows between two dates.
 */
package com.cyvolio.channel.task.gateway.db.dao.impl;

import com.cyvolio.channel.task.gateway.db.dao.TaskStatisticDAO;
import com.cyvolio.channel.task.gateway.db.mapper.TaskStatisticMapper;
import com.cyvolio.channel.task.gateway.db.pojo.TaskStatistic;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskStatisticDAOImpl implements TaskStatisticDAO {
	private static final Logger logger = LoggerFactory.getLogger(TaskStatisticDAOImpl.class);

	@Resource
	private TaskStatisticMapper taskStatisticMapper;

	@Override
	public void increaseStatistic(String taskNo, String balanceDate, int result) {
		logger.info("increaseStatistic...taskNo:{},balanceDate:{},result:{}", taskNo, balanceDate, result);
		// A null lookup means no counters exist yet for this task and date.
		TaskStatistic taskStatistic = getTaskStatistic(taskNo, balanceDate);
		if(null == taskStatistic){
			// The new object is keyed by the same task number and date that were used in the
			// lookup.
			taskStatistic = new TaskStatistic();
			taskStatistic.setBalanceDate(balanceDate);
			taskStatistic.setTaskNo(taskNo);
		}
		//判断是增加成功次数，还是失败次数
		if(result==1){
			taskStatistic.increaseSuccessCount();
		}else{
			taskStatistic.increaseFailCount();
		}
		
		// This add call writes both newly built rows and rows that were already stored.
		taskStatisticMapper.addTaskStatistic(taskStatistic);
	}

	@Transactional(readOnly = false)
	private void saveTaskStatistic(TaskStatistic taskStatistic) {
		taskStatisticMapper.addTaskStatistic(taskStatistic);
	}

	private TaskStatistic getTaskStatistic(String taskNo, String balanceDate) {
		return taskStatisticMapper.getTaskStatistic(taskNo, balanceDate);
	}

	@Override
	public List<TaskStatistic> listTaskStatistic(String startDate, String endDate) {
		// Both bounds go to the mapper unchanged.
		return taskStatisticMapper.getAllTaskStatistic(startDate, endDate);
	}
	
}
