/*
 * Abstract base pairing a task number with the runnable to execute. Subclasses give their type tag
 * and compute the next run time from a given date.
 */
package com.cyvolio.channel.commons.taskschedule.vo;

import com.cyvolio.channel.commons.taskschedule.enums.TaskType;

import java.util.Date;

/**
 * 任务抽象类
 * 
 */
public abstract class Task {

    private String taskNo;
    private final Runnable runnable;

    public Task(String taskNo, Runnable runnable) {
        this.taskNo = taskNo;
        this.runnable = runnable;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public abstract TaskType getTaskType();

    /** 下一次执行时间 */
    public abstract Date getNextTime(Date fromDate);

}
