package com.cyvolio.channel.report.task;

/**
 * 上报任务
 */
public interface ReportTask {

}
