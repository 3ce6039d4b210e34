/*
 * Turns stored task configurations into scheduled tasks. At startup, afterPropertiesSet loads the
 * active configurations and converts each one with generateTask into a Task that calls a public
 * void method on a Spring bean. It registers each task with the TaskRegistrar, then schedules all
 * of them in one call. startTask and testTask reuse generateTask for a single config at run time.
 * Each config and task is also put into the shared TaskScheduleContext singleton, where
 * TaskServiceImpl checks and stops them.
 */
package com.cyvolio.channel.commons.taskschedule.scheduling;

import com.google.common.base.Strings;
import com.cyvolio.channel.commons.taskschedule.context.TaskScheduleContext;
import com.cyvolio.channel.commons.taskschedule.dao.TaskScheduleConfigDAO;
import com.cyvolio.channel.commons.taskschedule.dao.TaskScheduleResultDAO;
import com.cyvolio.channel.commons.taskschedule.enums.TaskStatus;
import com.cyvolio.channel.commons.taskschedule.util.ClazzUtil;
import com.cyvolio.channel.commons.taskschedule.vo.CronTask;
import com.cyvolio.channel.commons.taskschedule.vo.FixedDelayTask;
import com.cyvolio.channel.commons.taskschedule.vo.FixedRateTask;
import com.cyvolio.channel.commons.taskschedule.vo.Task;
import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleConfig;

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
 * <p>
 * <b>把数据库中已经配置的定时任务放到TaskRegistrar中</b>
 * </p>
 */
@Component
public class TaskScheduleInitializer implements InitializingBean, BeanFactoryAware {
    private static final Logger logger = LoggerFactory.getLogger(TaskScheduleInitializer.class);
    /**
     * Set by Spring through setBeanFactory before afterPropertiesSet runs, so it is available when
     * the startup tasks are generated.
     */
    private BeanFactory beanFactory;

    @Autowired
    private TaskScheduleConfigDAO taskScheduleConfigDAO;

    @Autowired
    private TaskScheduleResultDAO taskScheduleResultDAO;

    @Autowired
    private TaskRegistrar taskRegistrar;

    private TaskScheduleContext context = TaskScheduleContext.getInstance();

    public void afterPropertiesSet() throws Exception {
        logger.debug("TaskInitializer...");

        List<TaskScheduleConfig> taskConfigList = taskScheduleConfigDAO.listAllActiveTaskScheduleConfig();
        logger.info("TaskConfig size:{}", taskConfigList.size());

        // All configs are registered before scheduleTasks runs; one that fails to convert is
        // skipped rather than stopping startup.
        registerTasks(taskConfigList);
        taskRegistrar.scheduleTasks();
    }

    /**
     * taskConfigList中的配置信息转成Task注册到TaskRegistrar中
     * 
     * @param taskConfigList
     */
    private void registerTasks(List<TaskScheduleConfig> taskConfigList) {
        for (TaskScheduleConfig taskConfig : taskConfigList) {
            // Added before the task is built, so even a config that fails below is in the context
            // and can be marked START_FAILED.
            context.addTaskConfig(taskConfig); //放到context中，然后启动和停止由context中来控制
            registerTask(taskConfig);
        }
    }

    private void registerTask(TaskScheduleConfig taskConfig) {
        try {
            Task task = generateTask(taskConfig);
            taskRegistrar.addTask(task);
            context.addTask(task); //放到context中，然后启动和停止由context中来控制
        } catch (TaskScheduleException e) {
            // Only this config fails: its reason is saved as a fail result and the loop goes on to
            // the next one.
            taskScheduleResultDAO.saveFailResult(taskConfig.getTaskNo(), e.getMessage());
            context.changeRunningInfoStatus(taskConfig.getTaskNo(), TaskStatus.START_FAILED);
        }
    }

    /**
     * 通过TaskConfig构造Task对象
     * 
     * @param taskConfig
     * @return
     */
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
            // Looked up by type; any BeansException, such as no bean or several beans of that
            // type, is treated like a missing bean.
            bean = beanFactory.getBean(clazz);
        } catch (BeansException e) {
            bean = null;
        }
        if (bean == null) {
            throw new TaskScheduleException("类:" + className + "在Spring BeanFactory不存在");
        }

        String paramTypes = taskConfig.getParamType();

        Method method;
        try {
            // An empty or null param type means a no-argument method; otherwise the string and the
            // "||" pattern go to ClazzUtil to get the parameter classes. getMethod finds public
            // methods only.
            if (Strings.isNullOrEmpty(paramTypes)) {
                method = clazz.getMethod(methodName);
            } else {
                method = clazz.getMethod(methodName, ClazzUtil.getClassesByParamTypes(paramTypes, "\\|\\|"));
            }
            // This exception is not one of the two caught below, so it reaches the caller
            // unchanged.
            if (!void.class.equals(method.getReturnType())) {
                throw new TaskScheduleException("方法：" + methodName + ",必须是void");
            }
        } catch (NoSuchMethodException e) {
            throw new TaskScheduleException("方法:" + methodName + "(" + paramTypes + "),在类:" + className + "中不存在");
        } catch (SecurityException e) {
            throw new TaskScheduleException("方法:" + methodName + "(" + paramTypes + "),在类:" + className + "中抛出异常SecurityException");
        }

        // Param values use the same "||" separator, so "a||b" gives two arguments; split drops
        // trailing empty parts, so "a||" gives one. A null value passes null, not an empty array.
        Runnable runnable = new ScheduleMethodRunnable(taskConfig.getTaskNo(), bean, method,
                        taskConfig.getParamValue() == null ? null : taskConfig.getParamValue().split("\\|\\|"), taskScheduleResultDAO);
        // Used only by rate and delay tasks; cron tasks ignore it.
        long initialDelay = taskConfig.getInitialDelay();
        // Type matching is exact and case-sensitive, so "Cron" or a null type ends in the
        // unknown-type branch.
        if ("cron".equals(taskConfig.getConfigType())) {
            String cron = taskConfig.getConfigValue();
            // 简单判断cron表达式的正确性
            try {
                // Built only to validate the expression; any exception becomes a format error, and
                // the CronTrigger is made from the same string.
                new CronGenerator(cron);
            } catch (Exception e) {
                throw new TaskScheduleException("Cron格式有误");
            }
            return new CronTask(taskConfig.getTaskNo(), runnable, new CronTrigger(cron));
        } else if ("rate".equals(taskConfig.getConfigType())) {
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
            // Plain integers only: "5000" gives 5000, while "5s", an empty string or null throw
            // NumberFormatException, reported as a TaskScheduleException.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new TaskScheduleException("时间间隔格式有误:" + value);
        }
    }

    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }

    /**
     * 立即开始执行任务
     * 
     * @param taskConfig
     * @return
     * @throws TaskScheduleException
     */
    public boolean startTask(TaskScheduleConfig taskConfig) throws TaskScheduleException {
        try {
            // The task is built before the context is touched, so a bad config leaves the context
            // unchanged; the failure is saved and rethrown.
            Task task = generateTask(taskConfig);
            context.addTaskConfig(taskConfig);
            context.addTask(task);
            return taskRegistrar.scheduleTaskNow(task);
        } catch (TaskScheduleException e) {
            taskScheduleResultDAO.saveFailResult(taskConfig.getTaskNo(), e.getMessage());
            throw e;
        }
    }

    /**
     * 立即开始执行并测试任务，测试完成后，任务被销毁，不再执行
     * 
     * @param taskConfig
     * @throws TaskScheduleException
     */
    public void testTask(TaskScheduleConfig taskConfig) throws TaskScheduleException {
        // Unlike startTask, a generation failure is not saved as a fail result here; it goes
        // straight to the caller with the context unchanged.
        Task task = generateTask(taskConfig);
        context.addTaskConfig(taskConfig);
        context.addTask(task);
        taskRegistrar.TestTask(task);
    }
}
