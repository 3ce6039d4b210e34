/*
 * Keeps all per-task state shared between threads in one process-wide singleton, each part in a
 * ConcurrentHashMap keyed by task number: running info, schedule config, task definition and the
 * ScheduledFuture of its scheduled runs. TaskRegistrar stores a future when it schedules a task,
 * and ScheduleMethodRunnable reads and updates the running info around each run. containsTask
 * treats a task as scheduled exactly while its future is present. Removing a task drops its
 * future, config and definition but keeps its running info, marked STOP, so it still appears in
 * listings.
 */
package com.cyvolio.channel.commons.taskschedule.context;

import com.cyvolio.channel.commons.taskschedule.enums.TaskStatus;
import com.cyvolio.channel.commons.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.commons.taskschedule.vo.Task;
import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleConfig;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class TaskScheduleContext {
	//任务号作为Key
	private final Map<String, RunningInfo> runningInfoMap = new ConcurrentHashMap<String, RunningInfo>();
	private final Map<String, TaskScheduleConfig> taskConfigMap = new ConcurrentHashMap<String, TaskScheduleConfig>();
	private final Map<String, Task> taskMap = new ConcurrentHashMap<String, Task>();

	private ScheduledExecutorService executorService;
	private final Map<String, ScheduledFuture<?>> futureMap = new ConcurrentHashMap<String, ScheduledFuture<?>>();

	/**
	 * Created eagerly behind a private constructor, so getInstance always returns this one object
	 * and every caller sees the same maps.
	 */
	private static final TaskScheduleContext INSTANCE = new TaskScheduleContext();

	private TaskScheduleContext() {

	}

	public static TaskScheduleContext getInstance() {
		return INSTANCE;
	}

	public void addRunningInfo(RunningInfo runningInfo) {
		if (runningInfo != null && runningInfo.getTaskNo() != null) {
			runningInfoMap.put(runningInfo.getTaskNo(), runningInfo);
		}
	}

	public RunningInfo getRunningInfo(String taskNo) {
		return runningInfoMap.get(taskNo);
	}

	public void addTaskConfig(TaskScheduleConfig taskConfig) {
		if (taskConfig != null) {
			// ConcurrentHashMap rejects null keys, so a config with a null task number throws
			// NullPointerException here; addRunningInfo skips that case instead.
			taskConfigMap.put(taskConfig.getTaskNo(), taskConfig);
		}
	}

	public TaskScheduleConfig getTaskConfig(String taskNo) {
		return taskConfigMap.get(taskNo);
	}

	public void addTask(Task task) {
		if (task != null) {
			taskMap.put(task.getTaskNo(), task);
		}
	}

	public Task getTask(String taskNo) {
		return taskMap.get(taskNo);
	}

	public ScheduledExecutorService getExecutorService() {
		return executorService;
	}

	public void setExecutorService(ScheduledExecutorService executorService) {
		this.executorService = executorService;
	}

	public void addFuture(String taskNo, ScheduledFuture<?> future) {
		futureMap.put(taskNo, future);
	}

	public ScheduledFuture<?> getFuture(String taskNo) {
		return futureMap.get(taskNo);
	}

	public Collection<ScheduledFuture<?>> getFutures() {
		return futureMap.values();
	}

	public boolean containsTask(String taskNo) {
		// Only futures are checked, so a task whose config or definition is stored but which was
		// never scheduled counts as absent.
		return futureMap.containsKey(taskNo);
	}

	/**
	 * 移除任务相关信息（Future,TaskConfig,Task），并设置RunningInfo状态为STOP
	 * 
	 * @param taskNo
	 */
	public void removeTaskInfos(String taskNo) {
		futureMap.remove(taskNo);
		taskConfigMap.remove(taskNo);
		taskMap.remove(taskNo);
		setStopRunningInfo(taskNo);
	}

	private void setStopRunningInfo(String taskNo) {
		RunningInfo runningInfo = getRunningInfo(taskNo);
		if (runningInfo != null) {
			runningInfo.setTaskStatus(TaskStatus.STOP);
		}
	}

	public Collection<RunningInfo> listAllRunningInfo() {
		return runningInfoMap.values();
	}

	public void changeRunningInfoStatus(String taskNo, TaskStatus taskStatus) {
		RunningInfo runningInfo = getRunningInfo(taskNo);
		if (runningInfo == null) {
			// Created on first use so a status can be set for a task that has never run.
			runningInfo = new RunningInfo(taskNo);
			addRunningInfo(runningInfo);
		}
		runningInfo.setTaskStatus(taskStatus);
	}
}
