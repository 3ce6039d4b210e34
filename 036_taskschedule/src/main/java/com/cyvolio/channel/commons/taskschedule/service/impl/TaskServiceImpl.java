/*
 * Handles start, stop, test and status commands for tasks by task number, turning each outcome
 * into a CommandResponse instead of throwing. Start and test first refuse a task already in the
 * shared TaskScheduleContext, then load its config and delegate to TaskScheduleInitializer. Stop
 * works only from the ScheduledFuture kept in the context. Statistics come straight from the
 * statistic DAO.
 */
package com.cyvolio.channel.commons.taskschedule.service.impl;

import com.cyvolio.channel.commons.taskschedule.context.TaskScheduleContext;
import com.cyvolio.channel.commons.taskschedule.dao.TaskScheduleConfigDAO;
import com.cyvolio.channel.commons.taskschedule.dao.TaskScheduleStatisticDAO;
import com.cyvolio.channel.commons.taskschedule.enums.Command;
import com.cyvolio.channel.commons.taskschedule.enums.TaskStatus;
import com.cyvolio.channel.commons.taskschedule.scheduling.TaskScheduleException;
import com.cyvolio.channel.commons.taskschedule.scheduling.TaskScheduleInitializer;
import com.cyvolio.channel.commons.taskschedule.service.TaskScheduleService;
import com.cyvolio.channel.commons.taskschedule.vo.CommandResponse;
import com.cyvolio.channel.commons.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleConfig;
import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleStatistic;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskServiceImpl implements TaskScheduleService  {

    private static final Logger logger = LoggerFactory.getLogger(TaskServiceImpl.class);

    /**
     * Same singleton that TaskScheduleInitializer uses, so containsTask and getFuture see the
     * tasks it registered.
     */
    private TaskScheduleContext context = TaskScheduleContext.getInstance();

    @Autowired
    private TaskScheduleInitializer taskScheduleInitializer;

    @Autowired
    private TaskScheduleConfigDAO taskScheduleConfigService;

    @Autowired
    private TaskScheduleStatisticDAO taskScheduleStatisticService;

    /**
     * 开始执行任务
     * 
     * @param taskNo
     * @return
     */
    @Override
    public CommandResponse startTask(String taskNo) {
        logger.info("startTask...taskNo:{}", taskNo);
        // Any task number already in the context counts as running, so a second start is refused
        // before the config is even loaded.
        if (context.containsTask(taskNo)) {
            logger.info("task:{} has been running already", taskNo);
            return CommandResponse.genereateFailedResponse(Command.START, taskNo, "任务已经在执行中");
        }
        TaskScheduleConfig taskConfig = taskScheduleConfigService.getTaskScheduleConfig(taskNo);
        if (taskConfig == null) {
            logger.error("No TaskConfig found with taskNo:{}", taskNo);
            return CommandResponse.genereateFailedResponse(Command.START, taskNo, "找不到任务配置信息");
        }
        try {
            // The initializer has already saved the fail result when it throws; here only its
            // message is returned in the response.
            taskScheduleInitializer.startTask(taskConfig);
            return CommandResponse.genereateSuccessResponse(Command.START, taskNo);
        } catch (TaskScheduleException e) {
            return CommandResponse.genereateFailedResponse(Command.START, taskNo, e.getMessage());
        }
    }

    /**
     * 停止执行任务
     * 
     * @param taskNo
     * @return
     */
    @Override
    public CommandResponse stopTask(String taskNo) {
        logger.info("stopTask...taskNo:{}", taskNo);
        ScheduledFuture<?> future = context.getFuture(taskNo);
        if (future == null) {
            logger.info("task:{} is not running,stop it failed", taskNo);
            return CommandResponse.genereateFailedResponse(Command.STOP, taskNo, "该任务并没有在执行中");
        }
        // cancel(false) lets a run already in progress finish but stops further runs; it returns
        // false if the future already completed or was cancelled, and then the context entries are
        // kept.
        boolean canceled = future.cancel(false);
        if (canceled) {
            // Context entries are removed only after a successful cancel, which lets the task
            // number be started or tested again.
            context.removeTaskInfos(taskNo);
            return CommandResponse.genereateSuccessResponse(Command.STOP, taskNo);
        } else {
            return CommandResponse.genereateFailedResponse(Command.STOP, taskNo, "定时任务停止失败");
        }
    }

    /**
     * 测试任务 ，测试完成后，任务被销毁，不再执行
     * 
     * @param taskNo
     * @return
     */
    @Override
    public CommandResponse testTask(String taskNo) {
        logger.info("testTask...taskNo:{}", taskNo);
        // A test is refused while the task is in the context, since testing adds the task to the
        // context too.
        if (context.containsTask(taskNo)) {
            logger.info("task:{} has been running already", taskNo);
            return CommandResponse.genereateFailedResponse(Command.TEST, taskNo, "定时任务正在执行中，不能进行测试");
        }
        TaskScheduleConfig taskConfig = taskScheduleConfigService.getTaskScheduleConfig(taskNo);
        if (taskConfig == null) {
            logger.error("No TaskConfig found with taskNo:{}", taskNo);
            return CommandResponse.genereateFailedResponse(Command.TEST, taskNo, "找不到任务配置信息");
        }
        try {
            taskScheduleInitializer.testTask(taskConfig);
            // Status is set only after testTask returns without error; on failure no status change
            // or fail result is recorded here.
            context.changeRunningInfoStatus(taskNo, TaskStatus.TESTED);
            return CommandResponse.genereateSuccessResponse(Command.TEST, taskNo);
        } catch (TaskScheduleException e) {
            return CommandResponse.genereateFailedResponse(Command.TEST, taskNo, e.getMessage());
        }
    }

    /**
     * 查询任务的运行状态
     * 
     * @return
     */
    @Override
    public List<RunningInfo> listAllRunningInfo() {
        // Copies the context's collection into a new list, so callers can modify the result
        // without changing the context's own collection.
        return new LinkedList<RunningInfo>(context.listAllRunningInfo());
    }

    /**
     * 查询任务的运行统计
     * 
     * @param startDate
     * @param endDate
     */
    @Override
    public List<TaskScheduleStatistic> listTaskStatistic(String startDate, String endDate) {
        // Date strings are passed through unparsed; their format is whatever the statistic DAO
        // expects.
        return taskScheduleStatisticService.listTaskStatistic(startDate, endDate);
    }
}
