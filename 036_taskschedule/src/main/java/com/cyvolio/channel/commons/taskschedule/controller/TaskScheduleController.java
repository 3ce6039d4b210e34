/*
 * Exposes the scheduler over HTTP as JSON. It can list every task's running info, and start, stop
 * or test-run a task named by the task number in the path. It can also read run statistics for a
 * date range. Each handler logs the call and hands the work to TaskScheduleService, returning that
 * result as the response body.
 */
package com.cyvolio.channel.commons.taskschedule.controller;

import com.google.common.base.Strings;
import com.cyvolio.channel.commons.taskschedule.service.TaskScheduleService;
import com.cyvolio.channel.commons.taskschedule.util.TaskUtils;
import com.cyvolio.channel.commons.taskschedule.vo.CommandResponse;
import com.cyvolio.channel.commons.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.commons.taskschedule.vo.RunningInfos;
import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleStatistic;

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
	private static final Logger logger = LoggerFactory
			.getLogger(TaskScheduleController.class);

	@Autowired
	private TaskScheduleService taskService;

	@RequestMapping(value = "/runningInfos", produces = "application/json")
	@ResponseBody
	public List<RunningInfo> runningInfos() {
		logger.info("runningInfos..");
		// The running-info collection is wrapped in RunningInfos, and the list it yields is what
		// gets serialized.
		RunningInfos infos = new RunningInfos(taskService.listAllRunningInfo());
		return infos.getRunningInfos();
	}

	@RequestMapping(value = "/start/{taskNo}", produces = "application/json")
	@ResponseBody
	public CommandResponse start(@PathVariable("taskNo") String taskNo) {
		logger.info("start..taskNo:{}", taskNo);
		return taskService.startTask(taskNo);
	}

	@RequestMapping(value = "/stop/{taskNo}", produces = "application/json")
	@ResponseBody
	public CommandResponse stop(@PathVariable("taskNo") String taskNo) {
		logger.info("stop..taskNo:{}", taskNo);
		return taskService.stopTask(taskNo);
	}

	@RequestMapping(value = "/test/{taskNo}", produces = "application/json")
	@ResponseBody
	public CommandResponse test(@PathVariable("taskNo") String taskNo) {
		logger.info("test..taskNo:{}", taskNo);
		return taskService.testTask(taskNo);
	}

	@RequestMapping(value = "/listTaskStatistic", produces = "application/json")
	@ResponseBody
	public List<TaskScheduleStatistic> listTaskStatistic(String startDate,
			String endDate) {
		logger.info("listTaskStatistic...startDate:{},endDate:{}", startDate,
				endDate);
		// A missing or empty bound falls back to today's date string. A bare request therefore
		// returns today only, and a request with only startDate covers the range from that date to
		// today.
		if (Strings.isNullOrEmpty(startDate)) {
			startDate = TaskUtils.getTodayDateString();
		}
		if (Strings.isNullOrEmpty(endDate)) {
			endDate = TaskUtils.getTodayDateString();
		}
		return taskService.listTaskStatistic(startDate, endDate);
	}
	
}
