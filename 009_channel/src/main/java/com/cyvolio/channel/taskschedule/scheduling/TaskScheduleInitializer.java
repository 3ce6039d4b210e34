/*
 * At Spring startup, loads every active task config from the DAO and turns each one into a Task
 * that wraps a bean's void method in ScheduleMethodRunnable. Each task is registered with
 * TaskRegistrar and the shared context, and the registrar is then asked to schedule them all.
 * generateTask resolves the class, the bean, the method and the schedule type, turning each lookup
 * failure into TaskScheduleException. startTask and testTask reuse it at runtime for a single
 * config; the first schedules the task immediately, the second schedules one run.
 */
package com.cyvolio.channel.taskschedule.scheduling;

import com.google.common.base.Strings;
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

@Component
public class TaskScheduleInitializer implements InitializingBean, BeanFactoryAware {

	private static final Logger logger = LoggerFactory.getLogger(TaskScheduleInitializer.class);

	/**
	 * Spring calls setBeanFactory before afterPropertiesSet, so generateTask can rely on this
	 * field during startup.
	 */
	private BeanFactory beanFactory;

	@Autowired
	private TaskScheduleConfigDAO taskScheduleConfigDAO;
	@Autowired
	private TaskScheduleResultDAO taskScheduleResultDAO;
	@Autowired
	private TaskRegistrar taskRegistrar;
	private TaskScheduleContext context = TaskScheduleContext.getInstance();

	@Override
	public void afterPropertiesSet() throws Exception {
		logger.debug("TaskInitializer...");
		List<TaskScheduleConfig> taskConfigList = taskScheduleConfigDAO.listAllActiveTaskScheduleConfig();
		logger.info("TaskConfig size:{}", taskConfigList.size());
		// Every task must be registered before scheduleTasks runs, because it schedules only what
		// is already in the registrar's lists.
		registerTasks(taskConfigList);
		taskRegistrar.scheduleTasks();
	}

	private void registerTasks(List<TaskScheduleConfig> taskConfigList) {
		for (TaskScheduleConfig taskConfig : taskConfigList) {
			// The config is stored before generation, so configs that fail to build are still
			// present in the context.
			context.addTaskConfig(taskConfig);
			registerTask(taskConfig);
		}
	}

	private void registerTask(TaskScheduleConfig taskConfig) {
		Task task;
		try {
			task = generateTask(taskConfig);
			taskRegistrar.addTask(task);
			context.addTask(task);
		} catch (TaskScheduleException e) {
			// A bad config is recorded as a failure and marked START_FAILED without stopping the
			// others.
			taskScheduleResultDAO.saveFailResult(taskConfig.getTaskNo(), e.getMessage());
			context.changeRunningInfoStatus(taskConfig.getTaskNo(), TaskStatus.START_FAILED);
		}
	}

	private Task generateTask(TaskScheduleConfig taskConfig) throws TaskScheduleException {
		String className = taskConfig.getTaskClass();
		String methodName = taskConfig.getTaskMethod();
		Class<?> clazz;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new TaskScheduleException("类:" + className + "不存在");
		}
		Object bean;
		try {
			// Lookup is by type, so a missing bean or several beans of that class both end as the
			// same "not found" error.
			bean = beanFactory.getBean(clazz);
		} catch (BeansException e) {
			throw new TaskScheduleException("类:" + className + "在Spring BeanFactory不存在");
		}
		if (null == bean) {
			throw new TaskScheduleException("类:" + className + "在Spring BeanFactory不存在");
		}

		Method method;
		String paramTypes = taskConfig.getParamType();
		try {
			if (Strings.isNullOrEmpty(paramTypes)) {
				// With no parameter types, only a public no-argument method is looked up;
				// getMethod does not find non-public methods.
				method = clazz.getMethod(methodName);
			} else {
				// Parameter type names are separated by "||" in the config.
				method = clazz.getMethod(methodName, ClazzUtil.getClassesByParamTypes(paramTypes, "\\|\\|"));
			}
			// Only void methods are accepted; any other return type is rejected.
			if (void.class.equals(method.getReturnType()) == false) {
				throw new TaskScheduleException("方法：" + methodName + ",必须是void");
			}
		} catch (NoSuchMethodException e) {
			throw new TaskScheduleException("方法:" + methodName + "(" + paramTypes + "),在类:" + className + "中不存在");
		} catch (SecurityException e) {
			throw new TaskScheduleException("方法:" + methodName + "(" + paramTypes + "),在类:" + className + "中抛出异常SecurityException");
		}

		Runnable runnable = new ScheduleMethodRunnable(taskConfig.getTaskNo(), bean, method,
				taskConfig.getParamValue() == null ? null : taskConfig.getParamValue().split("\\|\\|"), this.taskScheduleResultDAO);

		// Read for every type but used only by rate and delay tasks.
		long initialDelay = taskConfig.getInitialDelay();
		if ("cron".equals(taskConfig.getConfigType())) {
			String cron = taskConfig.getConfigValue();
			try {
				// The generator is built only to validate the expression and is then discarded.
				new CronGenerator(cron);
			} catch (Exception e) {
				throw new TaskScheduleException("Cron格式有误");
			}
			return new CronTask(taskConfig.getTaskNo(), runnable, new CronTrigger(cron));
		} else if ("rate".equals(taskConfig.getConfigType())) {
			// The value must be a plain long, such as "60000"; text like "1m" is rejected.
			long interval = parseInterval(taskConfig.getConfigValue());
			return new FixedRateTask(taskConfig.getTaskNo(), runnable, interval, initialDelay);
		} else if ("delay".equals(taskConfig.getConfigType())) {
			long interval = parseInterval(taskConfig.getConfigValue());
			return new FixedDelayTask(taskConfig.getTaskNo(), runnable, interval, initialDelay);
		} else {
			logger.error("error,unknown config_type:{}", taskConfig.getConfigType());
			throw new TaskScheduleException("未知的定时任务类型:" + taskConfig.getConfigType());
		}
	}

	private static long parseInterval(String value) throws TaskScheduleException {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			throw new TaskScheduleException("时间间隔格式有误:" + value);
		}
	}

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	public boolean startTask(TaskScheduleConfig taskConfig) throws TaskScheduleException {
		Task task;
		try {
			task = generateTask(taskConfig);
			// Unlike registerTask, config and task reach the context only after generation
			// succeeds. A failure is recorded and then rethrown to the caller.
			context.addTaskConfig(taskConfig);
			context.addTask(task);
			return this.taskRegistrar.scheduleTaskNow(task);
		} catch (TaskScheduleException e) {
			taskScheduleResultDAO.saveFailResult(taskConfig.getTaskNo(), e.getMessage());
			throw e;
		}
	}

	public void testTask(TaskScheduleConfig taskConfig) throws TaskScheduleException {
		// A failure here is thrown without saving a fail result.
		Task task = generateTask(taskConfig);
		context.addTaskConfig(taskConfig);
		context.addTask(task);
		taskRegistrar.TestTask(task);
	}

}
