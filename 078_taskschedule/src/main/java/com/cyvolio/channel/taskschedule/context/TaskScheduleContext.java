/*
 * Holds the in-memory state of scheduled tasks in one process-wide singleton, keyed by task
 * number: run status, configuration, task definitions, the futures returned by the scheduler, and
 * the executor. TaskRegistrar stores each scheduled future here. ScheduleMethodRunnable reads and
 * updates run status around every execution. All maps are concurrent, so scheduler threads and
 * request threads can use them at once. removeTaskInfos drops everything for a task except its run
 * info, which it marks STOP.
 */
package com.cyvolio.channel.taskschedule.context;

import com.cyvolio.channel.taskschedule.enums.TaskStatus;
import com.cyvolio.channel.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.taskschedule.vo.Task;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleConfig;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * 本地定时任务信息管理器
 *
 */
public class TaskScheduleContext {

	//任务运行信息<taskNo,runningInfo>
	private final Map<String,RunningInfo> runningInfoMap = new ConcurrentHashMap<String,RunningInfo>();
	//任务配置信息<taskNo,taskConfig>
	private final Map<String,TaskScheduleConfig> taskConfigMap = new ConcurrentHashMap<String,TaskScheduleConfig>();
	//任务信息，包含TaskType和Trigger
	private final Map<String,Task> taskMap = new ConcurrentHashMap<String,Task>();
	//Executor定时任务线程池
	private ScheduledExecutorService executorService;
	//定时任务执行情况<taskNo,future>
	private final Map<String,ScheduledFuture<?>> futureMap = new ConcurrentHashMap<String,ScheduledFuture<?>>();

	
	/**
	 * Created eagerly; the private constructor makes every caller share these same maps.
	 */
	private static final TaskScheduleContext INSTANCE = new TaskScheduleContext();
	
	private TaskScheduleContext(){
		
	}
	
	public static TaskScheduleContext getInstance(){
		return INSTANCE;
	}
	
	/**
	 * The task number is the map key, so entries without one are ignored. A second add for the
	 * same number replaces the first.
	 */
	public void addRunningInfo(RunningInfo runningInfo){
		if(null == runningInfo || null == runningInfo.getTaskNo()){
			return;
		}
		runningInfoMap.put(runningInfo.getTaskNo(), runningInfo);
	}
	

	public RunningInfo getRunningInfo(String taskNo){
		return runningInfoMap.get(taskNo);
	}
	
	
	public void addTaskConfig(TaskScheduleConfig taskConfig){
		if(null == taskConfig ){
			return;
		}
		// Unlike addRunningInfo, the task number is not checked here; ConcurrentHashMap rejects a
		// null key with NullPointerException.
		taskConfigMap.put(taskConfig.getTaskNo(), taskConfig);
	}
	
	public TaskScheduleConfig getTaskConfig(String taskNo){
		return taskConfigMap.get(taskNo);
	}
	
	public void addTask(Task task){
		if(null == task ){
			return;
		}
		taskMap.put(task.getTaskNo(), task);
	}
	
	public Task getTask(String taskNo){
		return taskMap.get(taskNo);
	}
	
	public ScheduledExecutorService getExecutorService() {
		return executorService;
	}

	public void setExecutorService(ScheduledExecutorService executorService) {
		this.executorService = executorService;
	}

	public void addFuture(String taskNo,ScheduledFuture<?> future){
		futureMap.put(taskNo, future);
	}

	public ScheduledFuture<?> getFuture(String taskNo){
		return futureMap.get(taskNo);
	}
	
	/**
	 * Returns the map's live values view, so later additions and removals show through to the
	 * caller.
	 */
	public Collection<ScheduledFuture<?>> getFutures(){
		return futureMap.values();
	}
	
	/**
	 * Checks the futures map, not the task map, so this is true only from the moment a task is
	 * scheduled until it is removed.
	 */
	public boolean containsTask(String taskNo){
		return futureMap.containsKey(taskNo);
	}
	
	/**
	 * 停止定时任务
	 */
	public void removeTaskInfos(String taskNo){
		futureMap.remove(taskNo);
		taskConfigMap.remove(taskNo);
		taskMap.remove(taskNo);
		// Run info is kept rather than removed, so a stopped task still appears in
		// listAllRunningInfo, with status STOP.
		setStopRunningInfo(taskNo);
	}
	
	private void setStopRunningInfo(String taskNo){
		RunningInfo runningInfo = getRunningInfo(taskNo);
		if(null != runningInfo){
			runningInfo.setTaskStatus(TaskStatus.STOP);
		}
	}
	
	public Collection<RunningInfo> listAllRunningInfo(){
		return runningInfoMap.values();
	}
	
	/**
	 * If no entry exists yet, one is created and registered, so a status change for an unseen task
	 * is not lost.
	 */
	public void changeRunningInfoStatus(String taskNo,TaskStatus taskStatus){
		RunningInfo runningInfo = getRunningInfo(taskNo);
		if(null == runningInfo){
			runningInfo = new RunningInfo(taskNo);
			addRunningInfo(runningInfo);
		}
		runningInfo.setTaskStatus(taskStatus);
	}
}
