/*
 * Keeps a set number of produce-and-consume loops running on the ThreadPoolExecutor held by a
 * ThreadPoolContainer. start() submits one job per maximum-pool slot, and each finished job calls
 * back through the handler into submit(), which queues the next job unless the status is STOPPING
 * or STOPPED. start() and resetPoolSize() take the changingStatus spin lock, and submit() waits
 * while it is held. stop() marks the status STOPPING, so later callbacks are refused and the loops
 * end.
 */
package com.cyvolio.channel.sms.threadpool.impl;

import com.cyvolio.channel.sms.threadpool.CallableThread;
import com.cyvolio.channel.sms.threadpool.CallableThreadFactory;
import com.cyvolio.channel.sms.threadpool.ThreadCallbackHandler;
import com.cyvolio.channel.sms.threadpool.ThreadPoolContainer;
import com.cyvolio.channel.sms.threadpool.ThreadPoolScheduler;
import com.cyvolio.channel.sms.threadpool.ThreadPoolStatus;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadPoolSchedulerImpl<T> implements ThreadPoolScheduler {

	private static final Logger logger = LoggerFactory.getLogger(ThreadPoolSchedulerImpl.class);

	/**
	 * Used only by the second constructor; this one instance is resubmitted on every cycle.
	 */
	private CallableThread<T> callableThread;
	private CallableThreadFactory<T> callableThreadFactory;
	private ThreadPoolContainer threadPoolContainer;
	private boolean useFactory;
	/**
	 * Null until start() or resetPoolSize() sets it; submit() rejects only STOPPING and STOPPED,
	 * so it accepts null.
	 */
	private volatile ThreadPoolStatus status;
	// spin lock guarding pool changes; submit() waits while it is held
	private AtomicBoolean changingStatus = new AtomicBoolean(false);
	// loop jobs started so far; the running ones keep resubmitting themselves
	private final AtomicInteger loops = new AtomicInteger();

	/**
	 * Registers itself with the handler so that done() reaches this scheduler's submit().
	 */
	public ThreadPoolSchedulerImpl(CallableThreadFactory<T> callableThreadFactory, ThreadCallbackHandler callbackHandler, int corePoolSize, int maxPoolSize, String threadNamePrefix) {
		this.useFactory = true;
		this.callableThreadFactory = callableThreadFactory;
		callbackHandler.setThreadPoolScheduler(this);
		this.threadPoolContainer = new ThreadPoolContainerImpl(corePoolSize, maxPoolSize, threadNamePrefix);
	}

	public ThreadPoolSchedulerImpl(CallableThread<T> callableThread, ThreadCallbackHandler callbackHandler, int corePoolSize, int maxPoolSize, String threadNamePrefix) {
		this.useFactory = false;
		this.callableThread = callableThread;
		callbackHandler.setThreadPoolScheduler(this);
		this.threadPoolContainer = new ThreadPoolContainerImpl(corePoolSize, maxPoolSize, threadNamePrefix);
	}

	@Override
	public void resetPoolSize(int newSize) {
		while (!this.changingStatus.compareAndSet(false, true))
			;
		// While resizing, the status reads STOPPING, so a submit that checks it at this point
		// returns without queuing a job.
		this.status = ThreadPoolStatus.STOPPING;
		threadPoolContainer.resetPoolSize(newSize);
		this.status = ThreadPoolStatus.RUNNING;
		this.changingStatus.compareAndSet(true, false);
		// Called after the lock is released, because submit() waits while it is held. Only the
		// loops that a larger pool adds are started; after a shrink the extra ones wait in the queue.
		for (int i = loops.getAndAccumulate(newSize, Math::max); i < newSize; i++) {
			// With loops at 4 and newSize at 6, this submits two jobs and leaves loops at 6;
			// shrinking to 3 submits none.
			submit();
		}
	}

	@Override
	public void submit() {
		// Busy-waits until no pool change is in progress.
		while (this.changingStatus.get())
			;
		if (ThreadPoolStatus.STOPPING.equals(status) || ThreadPoolStatus.STOPPED.equals(status)) {
			logger.warn("Thread pool's status is: {}, so stop to submit new jobs!", status);
			return;
		}
		ThreadPoolExecutor threadPool = threadPoolContainer.getThreadPool();
		if (useFactory) {
			// In factory mode, each submission gets a fresh job object.
			CallableThread<T> callableThread = callableThreadFactory.produceCallableThread();
			threadPool.submit(callableThread);
		} else {
			threadPool.submit(this.callableThread);
		}
	}

	@Override
	public void setThreadPoolContainer(ThreadPoolContainer threadPoolContainer) {
		// A null container is logged and ignored, and the current one is kept.
		if (threadPoolContainer == null) {
			logger.error("ThreadPoolContainer is null when setting a new one! so dismiss!");
			return;
		}
		this.threadPoolContainer = threadPoolContainer;
	}

	@Override
	public ThreadPoolContainer getThreadPoolContainer() {
		return this.threadPoolContainer;
	}

	@Override
	public void start() {
		logger.info("Thread pool scheduler started!");
		while (!this.changingStatus.compareAndSet(false, true))
			;
		// The pool is read under the lock, so this read does not overlap a resize.
		ThreadPoolExecutor executorService = threadPoolContainer.getThreadPool();
		this.changingStatus.compareAndSet(true, false);

		int maximumPoolSize = executorService.getMaximumPoolSize();
		// Starts one loop per maximum-pool thread; for example, a maximum of 5 submits five jobs.
		loops.addAndGet(maximumPoolSize);
		for (int i = 0; i < maximumPoolSize; i++) {
			submit();
		}
		// Set only after the submits; until then the status is still null, which submit() lets
		// through.
		this.status = ThreadPoolStatus.RUNNING;
	}

	@Override
	public void stop() {
		this.status = ThreadPoolStatus.STOPPING;
		// Only STOPPING is set here, which is enough to make submit() refuse new jobs.
		threadPoolContainer.stop();
	}

	@Override
	public ThreadPoolStatus status() {
		return this.status;
	}

}
