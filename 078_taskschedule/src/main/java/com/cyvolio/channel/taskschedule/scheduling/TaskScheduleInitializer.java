/*
 * Reads every active schedule config at startup, turns each into a Task that calls a method on a
 * Spring bean on a timing, registers it with TaskRegistrar and then schedules the whole set.
 * generateTask is the shared path: it loads the class by name, fetches its bean, resolves a void
 * method from the configured parameter types, wraps it in ScheduleMethodRunnable, and picks a
 * cron, fixed-rate or fixed-delay task from the config type. Configs and built tasks are kept in
 * the TaskScheduleContext singleton, which TaskServiceImpl also reads. Spring calls setBeanFactory
 * before afterPropertiesSet, so the bean factory is ready when startup builds run.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import com.google.common.base.Strings;
import com.cyvolio.channel.taskschedule.constant.Constant;
import com.cyvolio.channel.taskschedule.context.TaskScheduleContext;
import com.cyvolio.channel.taskschedule.dao.TaskScheduleConfigDAO;
import com.cyvolio.channel.taskschedule.dao.TaskScheduleResultDAO;
import com.cyvolio.channel.taskschedule.enums.TaskStatus;
import com.cyvolio.channel.taskschedule.util.ClazzUtil;
import com.cyvolio.channel.taskschedule.vo.CronTask;
import com.cyvolio.channel.taskschedule.vo.FixedDelayTask;
import com.cyvolio.channel.taskschedule.vo.FixedRateTask;
import com.cyvolio.channel.taskschedule.vo.Task;
import com.cyvolio.channel.taskschedule.vo.TaskScheduleConfig;

import java.lang.reflect.Method;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * 启动时扫描配置数据，解析后添加进TaskRegistrar
 */
@Component
public class TaskScheduleInitializer implements InitializingBean, BeanFactoryAware {
	private static final Logger logger = LoggerFactory.getLogger(TaskScheduleInitializer.class);
	/**
	 * Set by Spring through setBeanFactory; generateTask uses it to look up the target bean by its
	 * class.
	 */
	private BeanFactory beanFactory;
	
	@Autowired
	private TaskScheduleConfigDAO taskScheduleConfigDAO;
	@Autowired
	private TaskScheduleResultDAO taskScheduleResultDAO;
	
	@Autowired
	private TaskRegistrar taskRegistrar;
	
	/**
	 * Process-wide singleton shared with TaskServiceImpl, so tasks registered here are visible to
	 * the start, stop and test commands.
	 */
	private TaskScheduleContext context = TaskScheduleContext.getInstance();
	
	/**
	 * Runs once after injection; all configs are registered first so that scheduleTasks sees the
	 * full set in one call.
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		logger.debug("TaskInitializer...");
		List<TaskScheduleConfig> taskConfigList = taskScheduleConfigDAO.listAllActiveTaskScheduleConfig();
		logger.info("TaskConfig size:{}",taskConfigList.size());
		registerTasks(taskConfigList);
		taskRegistrar.scheduleTasks();
	}
	
	private void registerTasks(List<TaskScheduleConfig> taskConfigList) {
		for(TaskScheduleConfig taskConfig : taskConfigList) {
			// The config goes into the context before the build, so it stays there even when
			// registerTask fails.
			context.addTaskConfig(taskConfig);
			registerTask(taskConfig);
		} 
		
	}

	/**
	 * 转换TaskConfig->Task并注册，失败时记录失败结果
	 * @param taskConfig
	 */
	private void registerTask(TaskScheduleConfig taskConfig) {
		try {
			Task task = generateTask(taskConfig);
			taskRegistrar.addTask(task);
			context.addTask(task);
		} catch (TaskScheduleException e) {
			// A failure affects only this config: its message is saved as a fail result, its
			// status becomes START_FAILED, and the loop moves on to the next config.
			this.taskScheduleResultDAO.saveFailResult(taskConfig.getTaskNo(), e.getMessage());
			context.changeRunningInfoStatus(taskConfig.getTaskNo(), TaskStatus.START_FAILED);
		}
	}
	/**
	 * Throws TaskScheduleException with a message naming the failed step; checks run in order:
	 * class, bean, method signature, return type, then timing.
	 */
	private Task generateTask(TaskScheduleConfig taskConfig) throws TaskScheduleException {
		String className = taskConfig.getTaskClass();
		String methodName = taskConfig.getTaskMethod();
		Class<?> clazz;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new TaskScheduleException("类:"+className+"不存在");
		}
		
		Object bean;
		try {
			bean = beanFactory.getBean(clazz);
		} catch (BeansException e) {
			// A failing lookup is folded into null, so a missing bean and a failing one give the
			// same message.
			bean = null;
		}
		if(null == bean) {
			throw new TaskScheduleException("类:"+className+"在Spring BeanFactory不存在");
		}
		
		String paramTypes = taskConfig.getParamType();
		Method method;
		try {
			// Without param types the public no-arg method is looked up; otherwise the type string
			// is split on TASK_PARAM_SEPERATOR and turned into classes.
			if(Strings.isNullOrEmpty(paramTypes)) {
				method = clazz.getMethod(methodName);
			} else {
				method = clazz.getMethod(methodName, ClazzUtil.getClassesByParamTypes(paramTypes, Constant.TASK_PARAM_SEPERATOR));
			}
			// This TaskScheduleException is not caught by the two clauses below, so it reaches the
			// caller unchanged.
			if(!void.class.equals(method.getReturnType())) {
				throw new TaskScheduleException("方法："+methodName+",必须是void");
			}
		} catch (NoSuchMethodException e) {
			throw new TaskScheduleException("方法:"+methodName+"("+paramTypes+"),在类:"+className+"中不存在");
		} catch (SecurityException e) {
			throw new TaskScheduleException("方法:"+methodName+"("+paramTypes+"),在类:"+className+"中抛出异常SecurityException");
		} 

		
		// Param values are split on the same separator as the types, so values line up with types
		// by position; no values gives a null argument array.
		Runnable runnable = new ScheduleMethodRunnable(taskConfig.getTaskNo(), bean, method, (taskConfig.getParamValue() == null) ? null : taskConfig.getParamValue().split(Constant.TASK_PARAM_SEPERATOR) ,taskScheduleResultDAO);
		// Only the rate and delay branches use this; cron tasks ignore it.
		long initialDelay = taskConfig.getInitialDelay();
		
		if("cron".equals(taskConfig.getConfigType())) {
			String cron = taskConfig.getConfigValue();
			try {
				// Built only to validate the expression, so any parse error becomes one
				// cron-format message before the trigger gets the same string.
				new CronGenerator(cron);
			} catch (Exception e) {
				throw new TaskScheduleException("Cron格式有误");
			}
			return new CronTask(taskConfig.getTaskNo(), runnable, new CronTrigger(cron));
		}  else if("rate".equals(taskConfig.getConfigType())) {
			long interval = parseInterval(taskConfig.getConfigValue());
			return new FixedRateTask(taskConfig.getTaskNo(), runnable, interval, initialDelay);
		} else if("delay".equals(taskConfig.getConfigType())) {
			long interval = parseInterval(taskConfig.getConfigValue());
			return new FixedDelayTask(taskConfig.getTaskNo(), runnable, interval, initialDelay);
		} else {
			logger.error("error,unknown config_type:{}",taskConfig.getConfigType());
			throw new TaskScheduleException("未知的定时任务类型:"+taskConfig.getConfigType());
		}
	}
	
	/**
	 * Turns NumberFormatException, including from null or text such as "10s", into the checked
	 * TaskScheduleException that callers handle.
	 */
	private static long parseInterval(String value) throws TaskScheduleException {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			throw new TaskScheduleException("时间间隔格式有误:"+value);
		}
	}
	
	
	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}
	
	

	/**
	 * Context entries are added only after generateTask succeeds, so a build failure leaves the
	 * context untouched, saves a fail result and rethrows.
	 */
	public boolean startTask(TaskScheduleConfig taskConfig) throws TaskScheduleException {
		try {
			Task task = generateTask(taskConfig);
			context.addTaskConfig(taskConfig);
			context.addTask(task);
			return taskRegistrar.scheduleTaskNow(task);
		} catch (TaskScheduleException e) {
			this.taskScheduleResultDAO.saveFailResult(taskConfig.getTaskNo(), e.getMessage());
			throw e;
		}
	}

	/**
	 * Same path as startTask but hands the task to TestTask; build failures propagate without a
	 * saved fail result.
	 */
	public void testTask(TaskScheduleConfig taskConfig) throws TaskScheduleException {
		Task task = generateTask(taskConfig);
		context.addTaskConfig(taskConfig);
		context.addTask(task);
		taskRegistrar.TestTask(task);
	}

}
