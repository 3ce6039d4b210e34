/*
 * Runs one scheduled task as a Runnable that calls a method reflectively on a target object and
 * records each run. before() creates or resets the task's RunningInfo in the shared context and
 * marks it RUNNING. Any exception from the call is logged and becomes an EXCEPTION error type plus
 * a condensed cause text. after() stamps memory, end and next run time, saves a TaskScheduleResult
 * through the DAO, and finally sets the status from the task's future.
 */
package com.cyvolio.channel.commons.taskschedule.scheduling;

import static com.cyvolio.channel.commons.taskschedule.constant.Constant.TASK_RESULT_FAIL;
import static com.cyvolio.channel.commons.taskschedule.constant.Constant.TASK_RESULT_SUCCESS;

import com.cyvolio.channel.commons.taskschedule.context.TaskScheduleContext;
import com.cyvolio.channel.commons.taskschedule.dao.TaskScheduleResultDAO;
import com.cyvolio.channel.commons.taskschedule.enums.TaskErrorType;
import com.cyvolio.channel.commons.taskschedule.enums.TaskStatus;
import com.cyvolio.channel.commons.taskschedule.util.TaskUtils;
import com.cyvolio.channel.commons.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.commons.taskschedule.vo.Task;
import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleResult;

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
 * ScheduleMethodRunnable runs the target method and records the task schedule result.
 */
public class ScheduleMethodRunnable implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(ScheduleMethodRunnable.class);
    
    private final TaskScheduleResultDAO taskScheduleResultDAO;

    private final Object target;

    private final Method method;

    private final Object[] parameterValue;
    
    private final String taskNo;
    
    private TaskScheduleContext context = TaskScheduleContext.getInstance();
    
    public ScheduleMethodRunnable(String taskNo, Object target, Method method,Object[] parameterValue,TaskScheduleResultDAO taskResultDAO) {
    	this.taskNo = taskNo;
        this.target = target;
        this.method = method;
        this.parameterValue = parameterValue;
        this.taskScheduleResultDAO = taskResultDAO;
    }

    public void run() {
    	// before must run first, because after reads the RunningInfo from the context without a
    	// null check.
    	before();
        TaskErrorType errorType = TaskErrorType.OK;
        String errorMsg = null;
        try {
            TaskUtils.makeAccessible(this.method);
            // An exception thrown by the method itself arrives wrapped in
            // InvocationTargetException, so its details show up in the trace as a Caused by
            // section.
            this.method.invoke(this.target,this.parameterValue);
        } catch (Exception ex) {
            logger.error(ex.getMessage(),ex);
            errorType = TaskErrorType.EXCEPTION;
            errorMsg = getCausedBy(ex);
        }
        after(errorType,errorMsg);
    }
    
    private String getCausedBy(Exception ex) {
		// Matches each Caused by line plus the stack-frame lines right after it; a line like ... 3
		// more ends the match. A cause line followed by one frame becomes those two lines joined
		// by a space, plus a trailing space. A trace with no cause gives an empty string.
		String regEx = "Caused\\sby:\\s.*?[\\n\\r]+(\\s*at\\s+.*?[\\n\\r]+)*";
		final Pattern PATTERN = Pattern.compile(regEx, Pattern.MULTILINE);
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

    /**
     * 方法执行之后
     * 
     * @param errorType
     *            任务执行完毕后的结果类型
     * @param errorMsg
     *            当任务执行失败时出错信息;如果任务执行成功，那么该参数为null
     */
    private void after(TaskErrorType errorType,String errorMsg) {
    	logger.debug("after()...errorType:{},errorMsg:{}",errorType,errorMsg);
    	RunningInfo runningInfo = context.getRunningInfo(taskNo);
    	// These figures are JVM-wide usage at the end of the run, not memory used by this task
    	// alone.
    	runningInfo.setHeapMemory(ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed());
    	runningInfo.setNonHeapMemory(ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage().getUsed());
    	runningInfo.setEndTime(new Date());
    	runningInfo.setTaskErrorType(errorType);
    	try {
    	Task task = context.getTask(taskNo);
    	if (task!=null) {
    		runningInfo.setNextTime(task.getNextTime(runningInfo.getEndTime()));
		}
    	save(runningInfo,errorMsg);
    	} finally {
    	// This runs in finally, so the status leaves RUNNING even if saving throws. With no stored
    	// future, as for a task that is only test-run, the status becomes TESTED; a cancelled
    	// future gives STOP, anything else WAITING.
    	ScheduledFuture<?> future = context.getFuture(taskNo);
    	if (future==null) {
    		runningInfo.setTaskStatus(TaskStatus.TESTED);
		}else{
			runningInfo.setTaskStatus(future.isCancelled()?TaskStatus.STOP:TaskStatus.WAITING);
		}
    	}
    }

	private void save(RunningInfo runningInfo,String errorMsg) {
		TaskScheduleResult result = new TaskScheduleResult();
		result.setCpuTime(runningInfo.getCpuTime());
		result.setEndTime(runningInfo.getEndTime());
		result.setHeapMemory(runningInfo.getHeapMemory());
		result.setNonHeapMemory(runningInfo.getNonHeapMemory());
		// Stores 1 when the run's error type is OK and 0 otherwise; the remark is null on success.
		result.setResult(runningInfo.getTaskErrorType()==TaskErrorType.OK?TASK_RESULT_SUCCESS:TASK_RESULT_FAIL);
		result.setStartTime(runningInfo.getStartTime());
		result.setTaskNo(runningInfo.getTaskNo());
		// The balance date is taken at save time from today's date string, not from the start
		// time.
		result.setBalanceDate(TaskUtils.getTodayDateString());
		result.setRemark(errorMsg);
		taskScheduleResultDAO.saveTaskScheduleResult(result);
	}
    
    /**
     * 方法执行之前
     */
	private void before() {
		logger.debug("before...");
		TaskScheduleContext context = TaskScheduleContext.getInstance();
		RunningInfo runningInfo = context.getRunningInfo(taskNo);
		if (runningInfo == null) {
			runningInfo = new RunningInfo(taskNo);
			context.addRunningInfo(runningInfo);
		}
		// Resetting to OK keeps a failure from the previous run from showing while this run is in
		// progress.
		runningInfo.setTaskErrorType(TaskErrorType.OK);
		runningInfo.setTaskStatus(TaskStatus.RUNNING);
		runningInfo.setStartTime(new Date());
	}

    

}
