package com.cyvolio.channel.commons.taskschedule.service;

import com.cyvolio.channel.commons.taskschedule.vo.CommandResponse;
import com.cyvolio.channel.commons.taskschedule.vo.RunningInfo;
import com.cyvolio.channel.commons.taskschedule.vo.TaskScheduleStatistic;

import java.util.List;

/**
 * Tasks are addressed by taskNo. Start, stop and test report their outcome in the returned
 * CommandResponse. The statistics date range is passed as strings.
 */
public interface TaskScheduleService {

    /**
     * 开始执行任务
     * 
     * @param taskNo
     * @return
     */
    CommandResponse startTask(String taskNo);

    /**
     * 停止执行任务
     * 
     * @param taskNo
     * @return
     */
    CommandResponse stopTask(String taskNo);

    /**
     * 测试任务 ，测试完成后，任务被销毁，不再执行
     * 
     * @param taskNo
     * @return
     */
    CommandResponse testTask(String taskNo);

    /**
     * 查询任务的运行状态
     * 
     * @return
     */
    List<RunningInfo> listAllRunningInfo();

    /**
     * 查询任务的运行统计
     * 
     * @param startDate
     * @param endDate
     */
    List<TaskScheduleStatistic> listTaskStatistic(String startDate, String endDate);
}
