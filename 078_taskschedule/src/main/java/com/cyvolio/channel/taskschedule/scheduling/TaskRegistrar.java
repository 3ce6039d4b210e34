/*
 * Collects task definitions by kind and hands them to a TaskScheduler. Each returned future is
 * stored in TaskScheduleContext under the task number, so the task can later be looked up or
 * cancelled. Tasks are queued with addTask or the type-specific add methods, and scheduleTasks
 * then schedules every queued task. scheduleTaskNow and TestTask need a scheduler, so
 * setTaskScheduler or scheduleTasks must run before them. When no scheduler is set, a 20-thread
 * local executor is created here, and destroy(), which Spring calls at shutdown, cancels all
 * stored futures and shuts that executor down.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import com.cyvolio.channel.taskschedule.context.TaskScheduleContext;
import com.cyvolio.channel.taskschedule.util.CollectionUtil;
import com.cyvolio.channel.taskschedule.vo.CronTask;
import com.cyvolio.channel.taskschedule.vo.FixedDelayTask;
import com.cyvolio.channel.taskschedule.vo.FixedRateTask;
import com.cyvolio.channel.taskschedule.vo.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Component;

/**
 * 定时任务注册类
 *
 */
@Component
public class TaskRegistrar implements DisposableBean{
	
	private static final Logger logger = LoggerFactory.getLogger(TaskRegistrar.class);
	private static final int POOL_SIZE = 20;//默认Executor池大小
	//定时任务调度器
	private TaskScheduler taskScheduler;
	//定时任务池
	private ScheduledExecutorService localExecutor;
	//配置任务类型为CRON的任务列表
	private List<CronTask> cronTasks;
	//配置任务类型为定时频率的任务列表
	private List<FixedRateTask> fixedRateTasks;
	//配置任务类型为延迟有的任务列表
	private List<FixedDelayTask> fixedDelayTasks;

	//本地定时任务管理器
	private TaskScheduleContext taskContext = TaskScheduleContext.getInstance();
	
	public void setTaskScheduler(TaskScheduler taskScheduler) {
		this.taskScheduler = taskScheduler;
	}
	
	public void addCronTask(CronTask task){
		if(cronTasks == null){
			cronTasks = new ArrayList<CronTask>();
		}
		cronTasks.add(task);
	}
	
	public void addFixedRateTask(FixedRateTask task){
		if(fixedRateTasks == null){
			fixedRateTasks = new ArrayList<FixedRateTask>();
		}
		fixedRateTasks.add(task);
	}
	
	public void addFixedDelayTask(FixedDelayTask task){
		if(fixedDelayTasks == null){
			fixedDelayTasks= new ArrayList<FixedDelayTask>();
		}
		fixedDelayTasks.add(task);
	}
	
	public boolean hasTasks(){
		return !CollectionUtil.isEmpty(cronTasks) || !CollectionUtil.isEmpty(fixedRateTasks) || !CollectionUtil.isEmpty(fixedDelayTasks);
	}
	
	/**
	 * 调度任务
	 */
	void scheduleTasks(){
		//若没配置taskScheduler，则默认使用TreadPoolTaskScheduler
		if(taskScheduler == null ){
			// Only this branch sets localExecutor, so destroy() shuts down only an executor
			// created here, never one behind an injected scheduler.
			localExecutor = new ScheduledThreadPoolExecutor(POOL_SIZE);
			taskScheduler = new ThreadPoolTaskScheduler(localExecutor);
		}
		// A null list means no task of that kind was added, since the add methods create the lists
		// lazily.
		if(cronTasks != null){
			for(CronTask task : cronTasks){
				scheduleCronTask(task);
			}
		}
		if(fixedRateTasks != null){
			for(FixedRateTask task : fixedRateTasks){
				scheduleFixedRateTask(task);
			}
		}
		if(fixedDelayTasks != null){
			for(FixedDelayTask task : fixedDelayTasks){
				scheduleFixedDelayTask(task);
			}
		}
	}

	/**
	 * 固定延迟时间循环执行任务
	 */
	private void scheduleFixedDelayTask(FixedDelayTask task) {
		Date startTime = null;
		long now = System.currentTimeMillis();
		// A positive initial delay becomes an absolute start time. For example, a delay of 5000 ms
		// at now = 1,000,000 gives a first run at 1,005,000. A zero or negative delay uses the
		// overload without a start time.
		if(task.getInitialDelay() > 0){
			startTime = new Date(now + task.getInitialDelay());
			// Storing under the task number replaces any earlier future for that number, so
			// destroy() cancels only the newest one.
			taskContext.addFuture(task.getTaskNo(), taskScheduler.scheduleWithFixedDelay(task.getRunnable(), startTime, task.getInterval()));
		}else{
			taskContext.addFuture(task.getTaskNo(), taskScheduler.scheduleWithFixedDelay(task.getRunnable(), task.getInterval()));
		}
	}

	/**
	 * 固定频率循环执行任务
	 */
	private void scheduleFixedRateTask(FixedRateTask task) {
		Date startTime = null;
		long now = System.currentTimeMillis();
		if(task.getInitialDelay() > 0){
			startTime = new Date(now + task.getInitialDelay());
			taskContext.addFuture(task.getTaskNo(), taskScheduler.scheduleAtFixedRate(task.getRunnable(), startTime, task.getInterval()));
		}else{
			taskContext.addFuture(task.getTaskNo(), taskScheduler.scheduleAtFixedRate(task.getRunnable(), task.getInterval()));
		}

	}

	private void scheduleCronTask(CronTask task) {
		// Cron timing comes entirely from the task's trigger; there is no initial delay.
		taskContext.addFuture(task.getTaskNo(), taskScheduler.schedule(task.getRunnable(), task.getTrigger()));
	}
	
	@Override
	public void destroy() {
		logger.info("destroy...cancel all ScheduleFutures and shutdown Executor");
		// Cancelling with interruption stops pending runs and interrupts runs in progress, and
		// ScheduleMethodRunnable then records STOP for them because their future is cancelled.
		for (ScheduledFuture<?> future : taskContext.getFutures()) {
			future.cancel(true);
		}
		if(localExecutor != null){
			localExecutor.shutdownNow();
		}
	}

	public void addTask(Task task){
		if(null == task){
			return;
		}
		// The enum value decides the cast, so a task's type must match its class; a CRON task that
		// is not a CronTask, for example, throws ClassCastException. A null type makes the switch
		// throw NullPointerException.
		switch(task.getTaskType()){
			case CRON: addCronTask((CronTask)task);break;
			case FIXED_RATE: addFixedRateTask((FixedRateTask)task);break;
			case FIXED_DELAY: addFixedDelayTask((FixedDelayTask)task);break;
		}
	}
	
	public boolean scheduleTaskNow(Task task){
		switch(task.getTaskType()){
		case CRON: scheduleCronTask((CronTask)task);break;
		case FIXED_RATE: scheduleFixedRateTask((FixedRateTask)task);break;
		case FIXED_DELAY: scheduleFixedDelayTask((FixedDelayTask)task);break;
		}
		// Returns true whenever it returns; scheduler errors surface as exceptions instead.
		return true;
	}

	public void TestTask(Task task) {
		// Schedules one run at the task's next fire time from now without storing the future. If
		// the task has no stored future, ScheduleMethodRunnable therefore marks the run TESTED.
		this.taskScheduler.schedule(task.getRunnable(), task.getNextTime(new Date()));
	}
}
