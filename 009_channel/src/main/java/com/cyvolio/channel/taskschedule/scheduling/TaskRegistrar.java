/*
 * Collects cron, fixed-rate and fixed-delay tasks into lazily created lists. scheduleTasks() then
 * hands each one to a TaskScheduler and stores the returned ScheduledFuture in the shared context
 * under the task number, where ScheduleMethodRunnable later reads it to set the status.
 * scheduleTaskNow schedules a single task straight away without touching the lists, and TestTask
 * schedules one run without recording any future. When the bean is destroyed, every stored future
 * is cancelled and an executor created here is shut down.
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
 * scheduler 配置
 * 
 *
 */
@Component
public class TaskRegistrar implements DisposableBean {

	private static final Logger logger = LoggerFactory.getLogger(TaskRegistrar.class);

	/**
	 * Used only when no scheduler was injected before scheduleTasks().
	 */
	private static final int POOL_SIZE = 20;

	private TaskScheduler taskScheduler;

	/**
	 * Non-null only when this class created the executor, so destroy() shuts down only its own
	 * pool and leaves an injected scheduler's executor alone.
	 */
	private ScheduledExecutorService localExecutor;

	/**
	 * Each list stays null until its first add, which is why hasTasks and scheduleTasks check for
	 * null.
	 */
	private List<CronTask> cronTasks;
	private List<FixedRateTask> fixedRateTasks;
	private List<FixedDelayTask> fixedDelayTasks;

	private TaskScheduleContext taskContext = TaskScheduleContext.getInstance();

	public TaskRegistrar() {
		super();
	}

	public void setTaskScheduler(TaskScheduler taskScheduler) {
		this.taskScheduler = taskScheduler;
	}

	public void addCronTask(CronTask task) {
		if (cronTasks == null) {
			cronTasks = new ArrayList<>();
		}
		cronTasks.add(task);
	}

	public void addFixedRateTask(FixedRateTask task) {
		if (fixedRateTasks == null) {
			fixedRateTasks = new ArrayList<>();
		}
		fixedRateTasks.add(task);
	}

	public void addFixedDelayTask(FixedDelayTask task) {
		if (fixedDelayTasks == null) {
			fixedDelayTasks = new ArrayList<>();
		}
		fixedDelayTasks.add(task);
	}

	public boolean hasTasks() {
		return !CollectionUtil.isEmpty(cronTasks) ||
				!CollectionUtil.isEmpty(fixedRateTasks) ||
				!CollectionUtil.isEmpty(fixedDelayTasks);
	}

	/**
	 * The executor is kept in a field and closed in destroy(), so the resource warning does not
	 * apply.
	 */
	@SuppressWarnings("resource")
	void scheduleTasks() {
		// Falls back to a 20-thread local pool when setTaskScheduler was never called.
		if (taskScheduler == null) {
			localExecutor = new ScheduledThreadPoolExecutor(POOL_SIZE);
			taskScheduler = new ThreadPoolTaskScheduler(localExecutor);
		}

		// Cron tasks are scheduled first, then fixed-rate, then fixed-delay.
		if (cronTasks != null) {
			for (CronTask task : cronTasks) {
				scheduleCronTask(task);
			}
		}
		if (fixedRateTasks != null) {
			for (FixedRateTask task : fixedRateTasks) {
				scheduleFixedRateTask(task);
			}
		}
		if (fixedDelayTasks != null) {
			for (FixedDelayTask task : fixedDelayTasks) {
				scheduleFixedDelayTask(task);
			}
		}
	}

	private void scheduleFixedDelayTask(FixedDelayTask task) {
		long now = System.currentTimeMillis();
		// A positive delay becomes an absolute start time: with now = 1,000,000 and delay 5,000,
		// the first run is at 1,005,000 ms. A zero or negative delay uses the overload without a
		// start time.
		if (task.getInitialDelay() > 0) {
			Date startTime = new Date(now + task.getInitialDelay());
			taskContext.addFuture(task.getTaskNo(), this.taskScheduler.scheduleWithFixedDelay(task.getRunnable(), startTime, task.getInterval()));
		} else {
			taskContext.addFuture(task.getTaskNo(), this.taskScheduler.scheduleWithFixedDelay(task.getRunnable(), task.getInterval()));
		}
	}

	private void scheduleFixedRateTask(FixedRateTask task) {
		long now = System.currentTimeMillis();
		if (task.getInitialDelay() > 0) {
			Date startTime = new Date(now + task.getInitialDelay());
			taskContext.addFuture(task.getTaskNo(), this.taskScheduler.scheduleAtFixedRate(task.getRunnable(), startTime, task.getInterval()));
		} else {
			taskContext.addFuture(task.getTaskNo(), this.taskScheduler.scheduleAtFixedRate(task.getRunnable(), task.getInterval()));
		}
	}

	private void scheduleCronTask(CronTask task) {
		taskContext.addFuture(task.getTaskNo(), this.taskScheduler.schedule(task.getRunnable(), task.getTrigger()));
	}

	@Override
	public void destroy() {
		logger.info("destroy...cancel all ScheduleFutures and shutdown Executor");
		// cancel(true) also interrupts runs that are in progress.
		for (ScheduledFuture<?> future : taskContext.getFutures()) {
			future.cancel(true);
		}
		if (localExecutor != null) {
			localExecutor.shutdownNow();
		}
	}

	public void addTask(Task task) {
		if (null == task) {
			return;
		}
		// Unknown types are ignored. The casts assume the declared task type matches the object's
		// class.
		switch (task.getTaskType()) {
		case CRON:
			this.addCronTask((CronTask) task);
			break;
		case FIXED_RATE:
			this.addFixedRateTask((FixedRateTask) task);
			break;
		case FIXED_DELAY:
			this.addFixedDelayTask((FixedDelayTask) task);
			break;
		default:
			break;
		}
	}

	/**
	 * Always returns true; scheduling errors surface only as exceptions.
	 */
	public boolean scheduleTaskNow(Task task) {
		switch (task.getTaskType()) {
		case CRON:
			this.scheduleCronTask((CronTask) task);
			break;
		case FIXED_RATE:
			this.scheduleFixedRateTask((FixedRateTask) task);
			break;
		case FIXED_DELAY:
			this.scheduleFixedDelayTask((FixedDelayTask) task);
			break;
		default:
			break;
		}
		return true;
	}

	public void TestTask(Task task) {
		// Runs once at the next fire time computed from now. No future is stored, so the run ends
		// with status TESTED.
		this.taskScheduler.schedule(task.getRunnable(), task.getNextTime(new Date()));
	}
}
