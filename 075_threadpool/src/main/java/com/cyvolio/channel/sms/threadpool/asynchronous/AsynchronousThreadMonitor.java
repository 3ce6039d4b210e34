/*
 * Declares starting and stopping a monitor plus its statistics: tasks waiting in the pool queue,
 * average execution time, total timeouts and the MonitorUnit kept for each class.
 */
package com.cyvolio.channel.sms.threadpool.asynchronous;

import java.util.Map;

public interface AsynchronousThreadMonitor {

    /**
     * 启动监控
     */
    void startMonitor();

    /**
     * 停止监控
     */
    void stopMonitor();

    /**
     * 获取等待线程数
     *
     * @return
     */
    int waitThreadSize();

    /**
     * 获取平均的执行时间
     *
     * @return
     */
    long averageExecuteTime();

    long timeOutSize();

    /**
     * 获取所有的监控信息
     *
     * @return
     */
    Map<Class<?>, MonitorUnit> getMonitorMap();
}
