/*
 * Collects cron, fixed-rate and fixed-delay tasks into per-type lists, then hands them to a
 * TaskScheduler and records each returned future in TaskScheduleContext under its task number.
 * Queued tasks are scheduled together by scheduleTasks, while scheduleTaskNow schedules a single
 * task at once. TestTask runs a task once without recording a future. If no scheduler was set,
 * scheduleTasks builds its own 20-thread pool, and destroy cancels every recorded future and shuts
 * that pool down.
 */
package com.cyvolio.channel.commons.taskschedule.scheduling;

import com.cyvolio.channel.commons.taskschedule.context.TaskScheduleContext;
import com.cyvolio.channel.commons.taskschedule.util.CollectionUtil;
import com.cyvolio.channel.commons.taskschedule.vo.CronTask;
import com.cyvolio.channel.commons.taskschedule.vo.FixedDelayTask;
import com.cyvolio.channel.commons.taskschedule.vo.FixedRateTask;
import com.cyvolio.channel.commons.taskschedule.vo.Task;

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

@Component
public class TaskRegistrar implements DisposableBean {
	private static final Logger logger = LoggerFactory
			.getLogger(TaskRegistrar.class);
	private static final int POOL_SIZE = 20;

	private TaskScheduler taskScheduler;

	/**
	 * Set only when this class builds its own pool, so destroy does not shut down an executor
	 * behind a scheduler given through setTaskScheduler.
	 */
	private ScheduledExecutorService localExecutor;

	private List<CronTask> cronTasks;

	private List<FixedRateTask> fixedRateTasks;

	private List<FixedDelayTask> fixedDelayTasks;

	private TaskScheduleContext taskContext = TaskScheduleContext.getInstance();

	public void setTaskScheduler(TaskScheduler taskScheduler) {
		this.taskScheduler = taskScheduler;
	}

	public void addCronTask(CronTask task) {
		if (this.cronTasks == null) {
			this.cronTasks = new ArrayList<CronTask>();
		}
		this.cronTasks.add(task);
	}

	public void addFixedRateTask(FixedRateTask task) {
		if (fixedRateTasks == null) {
			fixedRateTasks = new ArrayList<FixedRateTask>();
		}
		fixedRateTasks.add(task);
	}

	public void addFixedDelayTask(FixedDelayTask task) {
		if (fixedDelayTasks == null) {
			fixedDelayTasks = new ArrayList<FixedDelayTask>();
		}
		fixedDelayTasks.add(task);
	}

	public boolean hasTasks() {
		if (CollectionUtil.isEmpty(cronTasks)
				&& CollectionUtil.isEmpty(fixedRateTasks)
				&& CollectionUtil.isEmpty(fixedDelayTasks)) {
			return false;
		}
		return true;
	}

	void scheduleTasks() {
		// A scheduler must be given through setTaskScheduler before this call for it to be used.
		if (this.taskScheduler == null) {
			this.localExecutor = new ScheduledThreadPoolExecutor(POOL_SIZE);
			this.taskScheduler = new ThreadPoolTaskScheduler(
					this.localExecutor);
		}
		if (this.cronTasks != null) {
			for (CronTask task : cronTasks) {
				scheduleCronTask(task);
			}
		}
		if (this.fixedRateTasks != null) {
			for (FixedRateTask task : fixedRateTasks) {
				scheduleFixedRateTask(task);
			}
		}
		if (this.fixedDelayTasks != null) {
			for (FixedDelayTask task : fixedDelayTasks) {
				scheduleFixedDelayTask(task);
			}
		}
	}

	private void scheduleFixedDelayTask(FixedDelayTask task) {
		long now = System.currentTimeMillis();
		// The initial delay is added to the current time in milliseconds: a delay of 5000 at time
		// 1,000,000 starts the first run at 1,005,000. A delay of zero or less uses the overload
		// without a start time.
		if (task.getInitialDelay() > 0) {
			Date startTime = new Date(now + task.getInitialDelay());
			taskContext.addFuture(task.getTaskNo(), this.taskScheduler
					.scheduleWithFixedDelay(task.getRunnable(), startTime,
							task.getInterval()));
		} else {
			taskContext.addFuture(task.getTaskNo(), this.taskScheduler
					.scheduleWithFixedDelay(task.getRunnable(),
							task.getInterval())); 
			
		}
	}

	private void scheduleFixedRateTask(FixedRateTask task) {
		long now = System.currentTimeMillis();
		if (task.getInitialDelay() > 0) {
			Date startTime = new Date(now + task.getInitialDelay());
			taskContext.addFuture(task.getTaskNo(), this.taskScheduler
					.scheduleAtFixedRate(task.getRunnable(), startTime,
							task.getInterval()));
		} else {
			taskContext.addFuture(task.getTaskNo(), this.taskScheduler
					.scheduleAtFixedRate(task.getRunnable(),
							task.getInterval()));
		}
	}

	private void scheduleCronTask(CronTask task) {
		// The future is stored under the task number, replacing any earlier future for that
		// number.
		taskContext.addFuture(task.getTaskNo(),this.taskScheduler.schedule(
				task.getRunnable(), task.getTrigger()));
	}

	public void destroy() {
		logger.info("destroy...cancel all ScheduleFutures and shutdown Executor");
		for (ScheduledFuture<?> future : taskContext.getFutures()) {
			// cancel(true) also interrupts a run that is in progress.
			future.cancel(true);
		}
		if (this.localExecutor != null) {
			this.localExecutor.shutdownNow();
		}
	}

	public void addTask(Task task) {
		if (task == null) {
			return;
		}
		// The cast must match the declared task type or a ClassCastException is thrown; a null
		// task type throws NullPointerException from the switch.
		switch (task.getTaskType()) {
		case CRON:
			addCronTask((CronTask) task);
			break;
		case FIXED_RATE:
			addFixedRateTask((FixedRateTask) task);
			break;
		case FIXED_DELAY:
			addFixedDelayTask((FixedDelayTask) task);
			break;
		}
	}

	public boolean scheduleTaskNow(Task task) {
		// Schedules at once without adding the task to the lists, and returns true in every case.
		switch (task.getTaskType()) {
		case CRON:
			scheduleCronTask((CronTask) task);
			break;
		case FIXED_RATE:
			scheduleFixedRateTask((FixedRateTask) task);
			break;
		case FIXED_DELAY:
			scheduleFixedDelayTask((FixedDelayTask) task);
			break;
		}
		return true;
	}

	public void TestTask(Task task) {
		// Runs the task once, at its next time computed from now. No future is stored for this
		// run.
		this.taskScheduler.schedule(task.getRunnable(),
				task.getNextTime(new Date()));
	}

}
