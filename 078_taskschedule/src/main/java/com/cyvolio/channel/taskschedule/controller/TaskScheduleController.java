/*
 * Exposes task control over HTTP as JSON: listing run status, starting, stopping and test-running
 * a task by number, and listing execution statistics over a date range. Each handler logs the
 * request and delegates to TaskScheduleService. Only the statistics endpoint adds logic of its
 * own, filling in missing dates.
 */
package com.cyvolio.channel.taskschedule.controller;

import com.google.common.base.Strings;
import com.cyvolio.channel.taskschedule.service.TaskScheduleService;
import com.cyvolio.channel.taskschedule.util.TaskUtils;
import com.cyvolio.channel.taskschedule.vo.CommandResponse;
import com.cyvolio.channel.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.taskschedule.vo.RunningInfos;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleStatistic;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class TaskScheduleController {

	private static final Logger logger = LoggerFactory.getLogger(TaskScheduleController.class);

	@Autowired
	private TaskScheduleService taskService;
	
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/runningInfos", produces = { "application/json" })
	public @ResponseBody List<RunningInfo> runningInfos() {
		logger.info("runningInfos..");
		// The service's collection is wrapped in RunningInfos, and the list that wrapper exposes
		// is returned as the JSON body.
		RunningInfos infos = new RunningInfos(taskService.listAllRunningInfo());
		return infos.getRunningInfos();
	}

	@RequestMapping(value = "/start/{taskNo}", produces = { "application/json" })
	public @ResponseBody CommandResponse start(@PathVariable("taskNo") String taskNo) {
		logger.info("start..taskNo:{}",taskNo);
		return taskService.startTask(taskNo);
	}

	@RequestMapping(value = "/stop/{taskNo}", produces = { "application/json" })
	public @ResponseBody CommandResponse stop(@PathVariable("taskNo") String taskNo) {
		logger.info("stop..taskNo:{}",taskNo);
		return taskService.stopTask(taskNo);
	}
	
	@RequestMapping(value = "/test/{taskNo}", produces = { "application/json" })
	public @ResponseBody CommandResponse test(@PathVariable("taskNo") String taskNo) {
		logger.info("test..taskNo:{}",taskNo);
		return taskService.testTask(taskNo);
	}
	
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/listTaskStatistic", produces = { "application/json" })
	public @ResponseBody List<TaskScheduleStatistic> listTaskStatistic(String startDate,String endDate) {
		logger.info("listTaskStatistic...startDate:{},endDate:{}",startDate,endDate);
		// A null or empty date falls back to today's date string. A bare /listTaskStatistic
		// therefore asks for today only, and if only one date is given, the other still defaults
		// to today.
		if(Strings.isNullOrEmpty(startDate)){
			startDate = TaskUtils.getTodayDateString();
		}
		if(Strings.isNullOrEmpty(endDate)){
			endDate = TaskUtils.getTodayDateString();
		}
		return taskService.listTaskStatistic(startDate, endDate);
	}

}
