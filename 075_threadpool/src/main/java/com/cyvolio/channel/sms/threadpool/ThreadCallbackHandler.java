/*
 * Declares a handler that is given CallableThread instances and is linked to a
 * ThreadPoolScheduler.
 */
package com.cyvolio.channel.sms.threadpool;

/**
 * <p>线程监视器，用来收集子线程的future</p>
 */
public interface ThreadCallbackHandler {

    public void done(CallableThread callableThread);

    public void setThreadPoolScheduler(ThreadPoolScheduler scheduler);
}
