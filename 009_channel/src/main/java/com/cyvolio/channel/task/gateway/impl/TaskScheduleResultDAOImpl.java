/*
 * Stores the outcome of a scheduled task run: the scheduler's TaskScheduleResult is copied into a
 * TaskResult and passed to the injected TaskResultDAO inside a write transaction. saveFailResult
 * builds a failed result stamped with the current time and sends it down the same save path, so
 * every save goes through saveTaskScheduleResult.
 */
package com.cyvolio.channel.task.gateway.impl;

import com.cyvolio.channel.task.gateway.db.dao.TaskResultDAO;
import com.cyvolio.channel.task.gateway.db.pojo.TaskResult;
import com.cyvolio.channel.taskschedule.dao.TaskScheduleResultDAO;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskScheduleResultDAOImpl implements TaskScheduleResultDAO {
	private static final Logger logger = LoggerFactory
			.getLogger(TaskScheduleResultDAOImpl.class);
	@Autowired
	private TaskResultDAO taskResultDAO;

	/**
	 * 保存结果
	 * 
	 * @param record
	 */
	@Override
	@Transactional(readOnly = false)
	public void saveTaskScheduleResult(TaskScheduleResult record) {
		// A null record still yields a new, empty TaskResult, which is saved as is.
		TaskResult taskResult = getTaskResult(record);
		taskResultDAO.saveTaskResult(taskResult);
		// saveTaskResult also counts the run in task_statistic; counting here as well doubled it.
	}

	/**
	 * Never returns null; when the input is null, every field of the new object stays unset.
	 */
	private TaskResult getTaskResult(TaskScheduleResult taskScheduleResult) {
		TaskResult taskResult = new TaskResult();
		if (taskScheduleResult != null) {
			taskResult.setId(taskScheduleResult.getId());
			taskResult.setBalanceDate(taskScheduleResult.getBalanceDate());
			taskResult.setTaskNo(taskScheduleResult.getTaskNo());
			taskResult.setStartTime(taskScheduleResult.getStartTime());
			taskResult.setEndTime(taskScheduleResult.getEndTime());
			taskResult.setCpuTime(taskScheduleResult.getCpuTime());
			taskResult.setResult(taskScheduleResult.getResult());
			taskResult.setHeapMemory(taskScheduleResult.getHeapMemory());
			taskResult.setNonHeapMemory(taskScheduleResult.getNonHeapMemory());
			taskResult.setRemark(taskScheduleResult.getRemark());
		}

		return taskResult;
	}

	/**
	 * 保存失败信息
	 * 
	 * @param taskNo
	 * @param errorMsg
	 */
	@Override
	public void saveFailResult(String taskNo, String errorMsg) {
		logger.info("saveFailResult...taskNo:{},errorMsg:{}", taskNo, errorMsg);
		Calendar ca = Calendar.getInstance();
		// The balance date is the local date when the call is made, in yyyy-MM-dd form; a failure
		// at 23:59 is booked to that same day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		TaskScheduleResult taskScheduleResult = new TaskScheduleResult();
		taskScheduleResult.setBalanceDate(format.format(ca.getTime()));
		// Zero CPU time and memory, with start and end both taken from one Calendar read, mark a
		// run that measured no work. Result 0 is the value this method uses for a failure, and the
		// id is left unset.
		taskScheduleResult.setCpuTime(0L);
		taskScheduleResult.setEndTime(ca.getTime());
		taskScheduleResult.setHeapMemory(0L);
		taskScheduleResult.setNonHeapMemory(0L);
		taskScheduleResult.setRemark(errorMsg);
		taskScheduleResult.setResult(0);
		taskScheduleResult.setStartTime(ca.getTime());
		taskScheduleResult.setTaskNo(taskNo);
		this.saveTaskScheduleResult(taskScheduleResult);
	}
}
