/*
 * Commands to start, stop or test a task by task number, each answering with a CommandResponse,
 * plus running info and statistics listings.
 */
package com.cyvolio.channel.taskschedule.service;

import com.cyvolio.channel.taskschedule.vo.CommandResponse;
import com.cyvolio.channel.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleStatistic;

import java.util.List;

public interface TaskScheduleService {

	CommandResponse startTask(String taskNo);
	
	CommandResponse stopTask(String taskNo);
	
	CommandResponse testTask(String taskNo);
	
	List<RunningInfo> listAllRunningInfo();
	
	List<TaskScheduleStatistic> listTaskStatistic(String startDate,String endDate);
}
