/*
 * Backs the start, stop and test commands: each checks the shared TaskScheduleContext, loads the
 * task's config through the DAO, and hands building and scheduling to TaskScheduleInitializer.
 * Every outcome, including TaskScheduleException, becomes a CommandResponse instead of being
 * thrown. Stopping cancels the ScheduledFuture held in the context and clears the task's entries.
 * The listing methods read the context or the statistics DAO directly.
 */
package com.cyvolio.channel.taskschedule.service.impl;

import com.cyvolio.channel.taskschedule.context.TaskScheduleContext;
import com.cyvolio.channel.taskschedule.dao.TaskScheduleConfigDAO;
import com.cyvolio.channel.taskschedule.dao.TaskScheduleStatisticDAO;
import com.cyvolio.channel.taskschedule.enums.Command;
import com.cyvolio.channel.taskschedule.enums.TaskStatus;
import com.cyvolio.channel.taskschedule.scheduling.TaskScheduleException;
import com.cyvolio.channel.taskschedule.scheduling.TaskScheduleInitializer;
import com.cyvolio.channel.taskschedule.service.TaskScheduleService;
import com.cyvolio.channel.taskschedule.vo.CommandResponse;
import com.cyvolio.channel.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleConfig;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleStatistic;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskServiceImpl implements TaskScheduleService {
	private static final Logger logger = LoggerFactory.getLogger(TaskServiceImpl.class);

	/**
	 * Same singleton the initializer fills, so tasks registered at startup count as present here.
	 */
	private TaskScheduleContext context = TaskScheduleContext.getInstance();
	
	@Autowired
	private TaskScheduleInitializer taskScheduleInitializer;

	@Autowired
	private TaskScheduleConfigDAO taskScheduleConfigDAO;
	@Autowired
	private TaskScheduleStatisticDAO taskScheduleStatisticDAO;


	@Override
	public CommandResponse startTask(String taskNo) {
		logger.info("startTask...taskNo:{}",taskNo);
		
		// A task number already in the context is refused, which keeps a second start from
		// scheduling a duplicate.
		if(context.containsTask(taskNo)) {
			logger.info("task:{} has been running already",taskNo);
			return CommandResponse.genereateFailedResponse(Command.START, taskNo, "任务已经在执行中");
		}
		
		// The config is read fresh through the DAO rather than from the context, so edits made
		// since startup take effect; a null result ends with a failure response.
		TaskScheduleConfig taskConfig = taskScheduleConfigDAO.getTaskScheduleConfig(taskNo);
		if(null == taskConfig) {
			logger.error("No TaskConfig found with taskNo:{}",taskNo);
			return CommandResponse.genereateFailedResponse(Command.START, taskNo, "找不到任务配置信息");
		}
		try {
			taskScheduleInitializer.startTask(taskConfig);
			return CommandResponse.genereateSuccessResponse(Command.START, taskNo);
		} catch (TaskScheduleException e) {
			// The initializer's message, such as a missing class or bad cron, is passed through to
			// the caller.
			return CommandResponse.genereateFailedResponse(Command.START, taskNo, e.getMessage());
		}
		
	}

	@Override
	public CommandResponse stopTask(String taskNo) {
		logger.info("stopTask...taskNo:{}",taskNo);
		// Only a task with a future in the context counts as running and can be stopped.
		ScheduledFuture<?> future = context.getFuture(taskNo);
		if(null == future) {
			logger.info("task:{} is not running,stop it failed",taskNo);
			return CommandResponse.genereateFailedResponse(Command.STOP, taskNo, "该任务并没有在执行中");
		}
		
		// cancel(false) lets a run in progress finish; it returns false for a future already done
		// or cancelled, and then the context is left as it was and failure is reported.
		boolean canceled = future.cancel(false);
		if(canceled) {
			context.removeTaskInfos(taskNo);
			return CommandResponse.genereateSuccessResponse(Command.STOP, taskNo);
		} else {
			return CommandResponse.genereateFailedResponse(Command.STOP, taskNo, "定时任务停止失败");
		}
		
	}


	@Override
	public CommandResponse testTask(String taskNo) {
		logger.info("testTask...taskNo:{}",taskNo);
		// Testing is refused while the task number is in the context, so a test cannot overlap a
		// scheduled run.
		if(context.containsTask(taskNo)) {
			logger.info("task:{} has been running already",taskNo);
			return CommandResponse.genereateFailedResponse(Command.TEST, taskNo, "定时任务正在执行中，不能进行测试");
		}
		
		TaskScheduleConfig taskConfig = taskScheduleConfigDAO.getTaskScheduleConfig(taskNo);
		if(null == taskConfig) {
			logger.error("No TaskConfig found with taskNo:{}",taskNo);
			return CommandResponse.genereateFailedResponse(Command.TEST, taskNo, "找不到任务配置信息");
		}
		try {
			// The initializer adds the config and task to the context before running the test.
			taskScheduleInitializer.testTask(taskConfig);
			//测试执行后，将运行状态改为TESTED
			context.changeRunningInfoStatus(taskNo, TaskStatus.TESTED);
			return CommandResponse.genereateSuccessResponse(Command.TEST, taskNo);
		} catch (TaskScheduleException e) {
			return CommandResponse.genereateFailedResponse(Command.TEST, taskNo, e.getMessage());
		}
	}

	
	

	@Override
	public List<RunningInfo> listAllRunningInfo() {
		// Copied into a new LinkedList, so callers can change the result without touching the
		// context's collection.
		return new LinkedList<RunningInfo>(context.listAllRunningInfo());
	}

	@Override
	public List<TaskScheduleStatistic> listTaskStatistic(String startDate, String endDate) {
		// Date strings are passed to the DAO without parsing here.
		return taskScheduleStatisticDAO.listTaskStatistic(startDate, endDate);
	}


}
