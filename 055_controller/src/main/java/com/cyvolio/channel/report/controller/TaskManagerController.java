/*
 * Exposes, under the /task path, the task scheduler held by the injected SpringSchedulerManager.
 */
package com.cyvolio.channel.report.controller;

import com.cyvolio.channel.report.task.manage.SpringSchedulerManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/task")
public class TaskManagerController {
	@Autowired
	private SpringSchedulerManager springSchedulerManager;
	
	/**
	 * Answers /task/status by handing back the manager's TaskScheduler as is, with no checks or
	 * changes here.
	 */
	@RequestMapping("/status")
	public TaskScheduler getStatus() {
		return springSchedulerManager.getStatus();
	}

}
