/*
 * Declares submitting Boolean callables to a ThreadPoolExecutor and exposing the queue of
 * FutureMonitor records, one per submission, from which a monitor reads results.
 */
package com.cyvolio.channel.sms.threadpool.asynchronous;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

public interface AsynchronousInvokerService {

    /**
     * 提交一个Callable到线程池中执行
     *
     * @param callable
     * @return 是否提交成功
     */
    boolean submit(Callable<Boolean> callable);

    BlockingQueue<FutureMonitor<Boolean>> futureBlockingQueue();

    ThreadPoolExecutor getThreadPool();

}
