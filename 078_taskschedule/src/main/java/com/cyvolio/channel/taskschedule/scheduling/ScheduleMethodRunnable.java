/*
 * Wraps a reflective method call as a Runnable for the scheduler and brackets each call with
 * status bookkeeping in the shared TaskScheduleContext. before() marks the task RUNNING with a
 * fresh start time, and then the method is invoked. after() records memory use, end time, error
 * type and next fire time, and persists a result row through TaskScheduleResultDAO. It then sets
 * the final status from the task's stored future. Exceptions thrown by the target are caught and
 * recorded as a failed result instead of escaping run().
 */
package com.cyvolio.channel.taskschedule.scheduling;

import com.cyvolio.channel.taskschedule.constant.Constant;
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
 * 自定义Runnable类，执行任务方法并记录运行信息和执行结果
 *
 */
public class ScheduleMethodRunnable implements Runnable{
	
	private static final Logger logger = LoggerFactory.getLogger(ScheduleMethodRunnable.class);

	private final TaskScheduleResultDAO taskScheduleResultDAO;
	private final Object target;
	private final Method method;
	private final Object[] parameterValue;
	private final String taskNo;
	private TaskScheduleContext context = TaskScheduleContext.getInstance();
	
	public ScheduleMethodRunnable(String taskNo,Object target, Method method, Object[] parameterValue,TaskScheduleResultDAO taskResultDAO){
		this.taskNo = taskNo;
		this.target = target;
		this.method = method;
		this.parameterValue = parameterValue;
		this.taskScheduleResultDAO = taskResultDAO;
	}


	@Override
	public void run() {
		// before() runs first because it creates the run-info entry when absent, and after() then
		// reads and updates that entry.
		before();
		TaskErrorType errorType = TaskErrorType.OK;
		String errorMsg = null;
		try{
			TaskUtils.makeAccessible(method);
			method.invoke(target, parameterValue);
		}catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			errorType = TaskErrorType.EXCEPTION;
			errorMsg = getCausedBy(ex);
		}
		after(errorType,errorMsg);
	}
	
	/**
	 * Prints the full stack trace to text and returns the rest of the first line that starts with
	 * "Caused by: ". It returns an empty string when there is no cause. For example, a wrapped
	 * NullPointerException with no message yields "java.lang.NullPointerException".
	 */
	private String getCausedBy(Exception ex){
		String causeBy = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ex.printStackTrace ( new PrintStream( baos ));
		String stackTrace = baos.toString ();
		String regEx = "Caused by: (.*)";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(stackTrace);
		if(mat.find()){
			causeBy = mat.group(1);
		}
		return causeBy;
	}
	
	private void after(TaskErrorType errorType,String errorMsg){
		logger.debug("after()...errorType:{},errorMsg:{}",errorType,errorMsg);
		RunningInfo runningInfo = context.getRunningInfo(taskNo);
		// These are JVM-wide used bytes read at the end of the run, not the memory this task alone
		// consumed.
		runningInfo.setHeapMemory(ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed());
		runningInfo.setNonHeapMemory(ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage().getUsed());
		runningInfo.setEndTime(new Date());
		runningInfo.setTaskErrorType(errorType);
		try{
		Task task = context.getTask(taskNo);
		if(null != task){
			// The next fire time is computed from this run's end time. It is left unchanged when
			// no Task is registered under this number.
			runningInfo.setNextTime(task.getNextTime(runningInfo.getEndTime()));
		}
		save(runningInfo,errorMsg);
		}finally{
		ScheduledFuture<?> future = context.getFuture(taskNo);
		if(future == null){//testTask时的情况
			runningInfo.setTaskStatus(TaskStatus.TESTED);
		}else{
			// A cancelled future means the task was stopped during this run, so the run ends in
			// STOP; otherwise the task waits for its next fire.
			runningInfo.setTaskStatus(future.isCancelled()?TaskStatus.STOP:TaskStatus.WAITING);
		}
		}
	}
	
	private void save(RunningInfo runningInfo,String errorMsg){
		TaskScheduleResult result = new TaskScheduleResult();
		result.setCpuTime(runningInfo.getCpuTime());
		result.setEndTime(runningInfo.getEndTime());
		result.setHeapMemory(runningInfo.getHeapMemory());
		result.setNonHeapMemory(runningInfo.getNonHeapMemory());
		// Only TaskErrorType.OK maps to success (1); every other type is stored as failure (0).
		result.setResult(runningInfo.getTaskErrorType() == TaskErrorType.OK ? Constant.TASK_RESULT_SUCCESS : Constant.TASK_RESULT_FAIL);
		result.setStartTime(runningInfo.getStartTime());
		result.setTaskNo(runningInfo.getTaskNo());
		// The date string is taken at save time, not derived from the run's start time.
		result.setBalanceDate(TaskUtils.getTodayDateString());
		result.setRemark(errorMsg);

		taskScheduleResultDAO.saveTaskScheduleResult(result);
	}
	
	
	private void before(){
		logger.debug("before...");
		TaskScheduleContext context = TaskScheduleContext.getInstance();
		RunningInfo runningInfo = context.getRunningInfo(taskNo);
		if(null == runningInfo){
			runningInfo = new RunningInfo(taskNo);
			context.addRunningInfo(runningInfo);
		}
		// The error type is reset to OK at the start, so a status listing taken during this run
		// does not show the previous run's failure.
		runningInfo.setTaskErrorType(TaskErrorType.OK);
		runningInfo.setTaskStatus(TaskStatus.RUNNING);
		runningInfo.setStartTime(new Date());
	}
}
