/*
 * Declares a scheduler lifecycle of start, stop and status, plus task submission, core-size
 * changes and access to its ThreadPoolContainer.
 */
package com.cyvolio.channel.sms.threadpool;

/**
 * <p>线程池任务调度</p>
 */
public interface ThreadPoolScheduler<T> {

    public void resetPoolSize(int coreSize);

    public void submit();

    public void setThreadPoolContainer(ThreadPoolContainer threadPoolContainer);

    public ThreadPoolContainer getThreadPoolContainer();

    public void start();

    public void stop();

    public ThreadPoolStatus status();
}
