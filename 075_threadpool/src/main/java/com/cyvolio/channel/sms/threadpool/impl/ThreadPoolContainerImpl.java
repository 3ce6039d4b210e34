package com.cyvolio.channel.sms.threadpool.impl;

import com.cyvolio.channel.sms.threadpool.ThreadPoolContainer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the executor of a scheduler: daemon threads named by the prefix and an unbounded queue. The
 * scheduler starts maxPoolSize loop jobs at once, so the core size is raised to maxPoolSize: with an
 * unbounded queue no thread beyond the core size would ever start.
 */
public class ThreadPoolContainerImpl implements ThreadPoolContainer {
	private static final Logger logger = LoggerFactory.getLogger(ThreadPoolContainerImpl.class);

	private final ThreadPoolExecutor threadPool;

	public ThreadPoolContainerImpl(int corePoolSize, int maxPoolSize, final String threadNamePrefix) {
		final AtomicInteger number = new AtomicInteger();
		ThreadFactory threadFactory = new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, threadNamePrefix + number.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		};
		this.threadPool = new ThreadPoolExecutor(Math.max(corePoolSize, maxPoolSize), maxPoolSize, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), threadFactory);
	}

	@Override
	public void stop() {
		threadPool.shutdownNow();
		logger.info("Thread pool stopped: {}", threadPool);
	}

	@Override
	public void resetPoolSize(int coreSize) {
		if (coreSize > threadPool.getMaximumPoolSize()) {
			threadPool.setMaximumPoolSize(coreSize);
			threadPool.setCorePoolSize(coreSize);
		} else {
			threadPool.setCorePoolSize(coreSize);
			threadPool.setMaximumPoolSize(coreSize);
		}
	}

	@Override
	public ThreadPoolExecutor getThreadPool() {
		return threadPool;
	}
}
