/*
 * Runs submitted Boolean callables on a ThreadPoolExecutor and records each one with its Future in
 * an unbounded queue, which AsynchronousThreadMonitorImpl drains to collect results.
 */
package com.cyvolio.channel.sms.threadpool.asynchronous.impl;

import com.cyvolio.channel.sms.threadpool.asynchronous.AsynchronousInvokerService;
import com.cyvolio.channel.sms.threadpool.asynchronous.FutureMonitor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsynchronousInvokerServiceImpl implements AsynchronousInvokerService {

    private static final Logger logger = LoggerFactory.getLogger(AsynchronousInvokerServiceImpl.class);

    /**
     * 线程池信息
     */
    private ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 10, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * callable的监控队列
     */
    private BlockingQueue<FutureMonitor<Boolean>> futureBlockingQueue = new LinkedBlockingQueue<FutureMonitor<Boolean>>();

    @Override
    public boolean submit(Callable<Boolean> callable) {
        // ThreadPoolExecutor grows past its core size of 1 only when the work queue is full, which
        // this unbounded LinkedBlockingQueue reaches only at Integer.MAX_VALUE entries, so tasks
        // in effect run one at a time. If the pool rejects the task, submit throws before anything
        // is queued.
        Future<Boolean> submit = executorService.submit(callable);
        FutureMonitor<Boolean> futureMonitor = new FutureMonitor<Boolean>();
        futureMonitor.setCallable(callable);
        futureMonitor.setFuture(submit);
        // The task goes to the pool before its monitor is queued, so the task may already be
        // finished when the monitor takes this entry.
        boolean added = futureBlockingQueue.add(futureMonitor);
        if (added) {
            if (logger.isDebugEnabled()) {
                logger.debug("Submitted a callable to thread pool! callable: {} thread pool status: {}", callable, executorService);
            }
        } else {
            logger.error("Submit callable: {} to thread pool error! Thread pool status: {}", callable, executorService);
        }
        return added;
    }

    /**
     * Returns the live queue; any entry taken from it here is no longer seen by the monitor.
     */
    @Override
    public BlockingQueue<FutureMonitor<Boolean>> futureBlockingQueue() {
        return futureBlockingQueue;
    }

    @Override
    public ThreadPoolExecutor getThreadPool() {
        return executorService;
    }
}
