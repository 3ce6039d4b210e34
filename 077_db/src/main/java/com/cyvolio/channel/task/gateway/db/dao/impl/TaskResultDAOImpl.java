/*
 * Stores a task result and then raises the matching statistic counter, all inside one Spring
 * transaction.
 */
package com.cyvolio.channel.task.gateway.db.dao.impl;

import com.cyvolio.channel.task.gateway.db.dao.TaskResultDAO;
import com.cyvolio.channel.task.gateway.db.dao.TaskStatisticDAO;
import com.cyvolio.channel.task.gateway.db.mapper.TaskResultMapper;
import com.cyvolio.channel.task.gateway.db.pojo.TaskResult;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskResultDAOImpl implements TaskResultDAO {

	@Resource
	private TaskResultMapper taskResultMapper;
	@Resource
	private TaskStatisticDAO taskStatisticDAO;

	/**
	 * By Spring's default, an unchecked exception from either step rolls back the whole
	 * transaction, so an inserted result does not stay without its count.
	 */
	@Override
	@Transactional(readOnly = false)
	public void saveTaskResult(TaskResult taskResult) {
		// The insert runs first, so the counter is raised only after the result row has been
		// written.
		taskResultMapper.addTaskResult(taskResult);
		
		//任务结果保存完了，需要更新统计表
		taskStatisticDAO.increaseStatistic(taskResult.getTaskNo(), taskResult.getBalanceDate(), taskResult.getResult());
	}
	
}
