/*
 * Runs a background thread that takes FutureMonitor entries from the invoker's queue one at a
 * time, waits for each Future and records the outcome in a MonitorUnit per callable class. A true
 * result counts as success; false or a thrown exception counts as failure; a null result or an
 * expired wait counts as a timeout. Because entries are handled in order, a slow task delays
 * recording for the entries behind it.
 */
package com.cyvolio.channel.sms.threadpool.asynchronous.impl;

import com.cyvolio.channel.sms.threadpool.asynchronous.AsynchronousInvokerService;
import com.cyvolio.channel.sms.threadpool.asynchronous.AsynchronousThreadMonitor;
import com.cyvolio.channel.sms.threadpool.asynchronous.FutureMonitor;
import com.cyvolio.channel.sms.threadpool.asynchronous.MonitorUnit;
import com.cyvolio.channel.sms.threadpool.asynchronous.Timer;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步调用的线程监控类
 *
 */
public class AsynchronousThreadMonitorImpl implements AsynchronousThreadMonitor, Runnable {

    private static final Logger logger = LoggerFactory.getLogger(AsynchronousThreadMonitorImpl.class);

    private ConcurrentHashMap<Class<?>, MonitorUnit> monitorMap = new ConcurrentHashMap<Class<?>, MonitorUnit>();
    /**
     * Set by each startMonitor; run keeps looping only on the thread stored here.
     */
    private volatile Thread thread;
    private AsynchronousInvokerService asynchronousInvoker;
    /**
     * Cleared by stopMonitor and checked by run before each pass.
     */
    private volatile boolean monitor = true;

    /**
     * 调用超时时间，默认为：0，即不超时，如果要设置，则把值改为大于0的即可
     */
    private long timeout = 0;
    /**
     * 调用超时时间所用的单位，默认单位：秒
     */
    private TimeUnit timeoutTimeUnit = TimeUnit.SECONDS;

    public AsynchronousThreadMonitorImpl(AsynchronousInvokerService asynchronousInvoker) {
        this.asynchronousInvoker = asynchronousInvoker;
    }

    @Override
    public void run() {
        // Start this only through startMonitor, because thread is null otherwise. Catching an
        // interrupt clears the flag, so the loop normally ends when monitor becomes false, or when
        // a later startMonitor has replaced this thread.
        while (monitor && thread == Thread.currentThread() && !thread.isInterrupted()) {
            monitor();
        }
    }

    private void monitor() {

        // take blocks until an entry arrives; stopMonitor's interrupt wakes it, and the early
        // return lets run re-check its loop conditions.
        BlockingQueue<FutureMonitor<Boolean>> futures = asynchronousInvoker.futureBlockingQueue();
        FutureMonitor<Boolean> take = null;
        try {
            take = futures.take();
        } catch (InterruptedException e) {
            logger.error("Take future monitor error with message: " + e.getMessage(), e);
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Took a monitor: {}", take);
        }

        Future<Boolean> future = take.getFuture();
        // An entry without a Future is dropped and not counted.
        if (future == null) {
            return;
        }

        Callable<Boolean> callable = take.getCallable();

        // Keyed by the callable's runtime class, so all instances of one class share a single
        // unit.
        MonitorUnit monitorUnit = getOrInitMonitorUnit(callable);

        // The timer starts only here, so the recorded time covers the monitor's wait on this
        // Future; a task that finished earlier records close to 0 ms.
        final Timer timer = Timer.newTimer();

        try {
            Boolean completed;
            // With timeout at its default of 0, the wait has no limit; a positive value bounds it
            // in timeoutTimeUnit.
            if (this.timeout > 0) {
                completed = future.get(timeout, this.timeoutTimeUnit);
            } else {
                completed = future.get();
            }

            if (completed == null) {
                monitorUnit.timeout(timer.time());
            } else if (!completed) {
                monitorUnit.fail(timer.time());
            } else {
                monitorUnit.success(timer.time());
            }
        } catch (InterruptedException e) {
            logger.error("Caught exception when get invoke result with message: " + e.getMessage(), e);
        } catch (ExecutionException e) {
            logger.error("Caught exception when get invoke result with message: " + e.getMessage(), e);
            monitorUnit.fail(timer.time());
        } catch (TimeoutException e) {
            monitorUnit.timeout(timer.time());
        }
    }

    /**
     * Reads without locking first; on a miss it locks on the Class object and checks again, so
     * concurrent callers for one class create at most one MonitorUnit.
     */
    private MonitorUnit getOrInitMonitorUnit(Callable<Boolean> callable) {
        MonitorUnit monitorUnit = monitorMap.get(callable.getClass());
        if (monitorUnit == null) {
            synchronized (callable.getClass()) {
                if (monitorMap.get(callable.getClass()) == null) {
                    monitorUnit = new MonitorUnit(callable.getClass());
                    monitorMap.put(callable.getClass(), monitorUnit);
                } else {
                    monitorUnit = monitorMap.get(callable.getClass());
                }
            }
        }
        return monitorUnit;
    }

    @Override
    public void startMonitor() {
        // An earlier thread is not stopped here; it exits after its current pass, which may still
        // consume one entry.
        synchronized (this) {
            this.monitor = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    public void stopMonitor() {
        // The interrupt wakes a thread blocked in take or get. The thread field is null until
        // startMonitor runs, so calling this first throws NullPointerException.
        synchronized (this) {
            this.monitor = false;
            thread.interrupt();
        }
    }

    /**
     * Counts only tasks waiting in the pool's work queue, not running ones; the size is read again
     * after logging, so the result can differ from the logged value.
     */
    @Override
    public int waitThreadSize() {
        ThreadPoolExecutor threadPool = asynchronousInvoker.getThreadPool();
        if (threadPool == null) {
            return 0;
        }
        BlockingQueue<Runnable> queue = threadPool.getQueue();
        if (queue == null) {
            return 0;
        }
        int size = queue.size();
        if (logger.isDebugEnabled()) {
            logger.debug("Getting wait thread size with: {}", size);
        }
        return asynchronousInvoker.getThreadPool().getQueue().size();
    }

    @Override
    public long averageExecuteTime() {
        // Adds the per-class averages weighted by their call counts, divides by the total call
        // count to two places and truncates to long. The zero-count check avoids dividing by zero
        // when units exist but none has recorded a call.
        Collection<MonitorUnit> values = monitorMap.values();
        if (values.isEmpty()) {
            return 0;
        }
        BigDecimal countSum = new BigDecimal(0);
        BigDecimal averageSum = new BigDecimal(0);
        // For unit A with count 2 and average 10.00 and unit B with count 1 and average 40.00,
        // averageSum is 60.00 and countSum is 3, giving 20.00 and a result of 20.
        for (MonitorUnit value : values) {
            BigDecimal count = value.getCount();
            countSum = countSum.add(count);

            BigDecimal averageTime = value.getAverageTime();
            averageSum = averageSum.add(averageTime.multiply(count));
        }
        if (countSum.longValue() == 0) {
            return 0;
        }
        BigDecimal divide = MonitorUnit.divide(averageSum, countSum);
        return divide.longValue();
    }

    /**
     * Total timeout count over all units, covering null results and expired waits.
     */
    @Override
    public long timeOutSize() {
        Collection<MonitorUnit> values = monitorMap.values();
        if (values.isEmpty()) {
            return 0;
        }
        BigDecimal countSum = new BigDecimal(0);
        for (MonitorUnit value : values) {
            BigDecimal count = value.getTimeoutCount();
            countSum = countSum.add(count);
        }
        return countSum.longValue();
    }

    /**
     * Returns the live map, so callers see later updates, and any change they make alters the
     * statistics.
     */
    @Override
    public Map<Class<?>, MonitorUnit> getMonitorMap() {
        return this.monitorMap;
    }
}
