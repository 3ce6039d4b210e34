/*
 * Wraps a reflective call to a task method so that each run is timed and recorded. before() marks
 * the RunningInfo for the task number as running and sets its start time. The method is then
 * invoked on the target with the stored arguments. after() fills in memory use, end time, error
 * type and next fire time, saves a result row through the DAO, and sets the status from the task's
 * ScheduledFuture. RunningInfo, Task and future are all looked up by taskNo in the shared
 * TaskScheduleContext, which ties this runnable to the registrar that scheduled it.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import com.cyvolio.channel.taskschedule.context.TaskScheduleContext;
import com.cyvolio.channel.taskschedule.dao.TaskScheduleResultDAO;
import com.cyvolio.channel.taskschedule.enums.TaskErrorType;
import com.cyvolio.channel.taskschedule.enums.TaskStatus;
import com.cyvolio.channel.taskschedule.util.TaskUtils;
import com.cyvolio.channel.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.taskschedule.vo.Task;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 执行的方法
 * 
 *
 */
public class ScheduleMethodRunnable implements Runnable {

	private static final Logger logger = LoggerFactory.getLogger(ScheduleMethodRunnable.class);

	private final TaskScheduleResultDAO taskScheduleResultDAO;

	private final Object target;

	private final Method method;

	private final Object[] parameterValue;

	private final String taskNo;

	/**
	 * The same shared context that before() fetches again locally; RunningInfo, Task and
	 * ScheduledFuture for taskNo are all read from it.
	 */
	private TaskScheduleContext context = TaskScheduleContext.getInstance();

	public ScheduleMethodRunnable(String taskNo, Object target, Method method, Object[] parameterValue,
			TaskScheduleResultDAO taskResultDAO) {
		this.taskNo = taskNo;
		this.target = target;
		this.method = method;
		this.parameterValue = parameterValue;
		this.taskScheduleResultDAO = taskResultDAO;
	}

	@Override
	public void run() {
		// before() runs outside the try so the RunningInfo for taskNo exists by the time
		// after() reads it.
		before();
		// Stays OK and errorMsg stays null unless invoke throws, so a successful run is saved with
		// result 1 and a null remark.
		TaskErrorType errorType = TaskErrorType.OK;
		String errorMsg = null;
		try {
			TaskUtils.makeAccessible(method);
			// Exceptions thrown by the task method arrive wrapped in InvocationTargetException, so
			// the real cause shows up only in the "Caused by:" part of the printed trace, which
			// getCausedBy extracts.
			method.invoke(target, parameterValue);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			errorType = TaskErrorType.EXCEPTION;
			errorMsg = getCausedBy(ex);
		}
		// A failure while saving is only logged and not rethrown, because an exception escaping
		// run() would stop further runs of a periodic task in a ScheduledExecutorService.
		try {
			after(errorType, errorMsg);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
	}

	private String getCausedBy(Exception ex) {
		// Matches a "Caused by: " line plus the "at ..." frame lines right after it; a "... N
		// more" line ends the match. For example, "Caused by: X: boom" followed by one frame line
		// becomes "Caused by: X: boom \tat a.B.c(B.java:1) ". The result is an empty string when
		// the trace has no cause.
		String regEx = "Caused\\sby:\\s.*?[\\n\\r]+(\\s*at\\s+.*?[\\n\\r]+)*";
		Pattern PATTERN = Pattern.compile(regEx, Pattern.MULTILINE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ex.printStackTrace(new PrintStream(baos));
		String exception = baos.toString();
		Matcher matcher = PATTERN.matcher(exception);
		StringBuilder sb = new StringBuilder();
		while (matcher.find()) {
			String group = matcher.group();
			group = group.replaceAll("[\\n\\r]+", " ");
			sb.append(group).append(" ");
		}
		return sb.toString();
	}

	private void after(TaskErrorType errorType, String errorMsg) {
		logger.debug("after()...errorType:{},errorMsg:{}", errorType, errorMsg);
		// Assumes before() already created the entry; run() guarantees this by calling before()
		// first.
		RunningInfo runningInfo = context.getRunningInfo(taskNo);
		runningInfo.setHeapMemory(ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed());
		runningInfo.setNonHeapMemory(ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage().getUsed());
		runningInfo.setEndTime(new Date());
		runningInfo.setTaskErrorType(errorType);
		// The finally makes sure the status leaves RUNNING even when computing the next time or
		// saving the result throws.
		try {
		Task task = context.getTask(taskNo);
		if (null != task) {
			runningInfo.setNextTime(task.getNextTime(runningInfo.getEndTime()));
		}
		//save result
		save(runningInfo, errorMsg);
		} finally {
		//update task status
		ScheduledFuture<?> future = context.getFuture(taskNo);
		// There is no future when the task was scheduled through TaskRegistrar.TestTask, which
		// does not store one, so the run counts as a test.
		if (future == null) {
			runningInfo.setTaskStatus(TaskStatus.TESTED);
		} else {
			// A cancelled future means the task was stopped; otherwise it waits for its next
			// trigger.
			runningInfo.setTaskStatus(future.isCancelled() ? TaskStatus.STOP : TaskStatus.WAITING);
		}
		}
	}

	private void save(RunningInfo runningInfo, String errorMsg) {
		TaskScheduleResult result = new TaskScheduleResult();
		result.setCpuTime(runningInfo.getCpuTime());
		result.setEndTime(runningInfo.getEndTime());
		result.setHeapMemory(runningInfo.getHeapMemory());
		result.setNonHeapMemory(runningInfo.getNonHeapMemory());
		result.setResult(runningInfo.getTaskErrorType() == TaskErrorType.OK ? 1 : 0);
		result.setStartTime(runningInfo.getStartTime());
		result.setTaskNo(runningInfo.getTaskNo());
		// The balance date is taken at save time, so a run that crosses midnight is booked on the
		// later day.
		result.setBalanceDate(TaskUtils.getTodayDateString());
		result.setRemark(errorMsg);
		taskScheduleResultDAO.saveTaskScheduleResult(result);
	}

	private void before() {
		logger.debug("before...");
		TaskScheduleContext context = TaskScheduleContext.getInstance();
		RunningInfo runningInfo = context.getRunningInfo(taskNo);
		// The first run of a task creates and registers its RunningInfo; later runs reuse it.
		if (null == runningInfo) {
			runningInfo = new RunningInfo(taskNo);
			context.addRunningInfo(runningInfo);
		}
		// Resets the error type left over from the previous run.
		runningInfo.setTaskErrorType(TaskErrorType.OK);
		runningInfo.setTaskStatus(TaskStatus.RUNNING);
		runningInfo.setStartTime(new Date());
	}
}
