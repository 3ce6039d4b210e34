/*
 * Links finished jobs back to the scheduler: each done() call asks the registered scheduler to
 * submit another job, so setThreadPoolScheduler must be called before any job finishes.
 */
package com.cyvolio.channel.sms.threadpool.impl;

import com.cyvolio.channel.sms.threadpool.CallableThread;
import com.cyvolio.channel.sms.threadpool.ThreadCallbackHandler;
import com.cyvolio.channel.sms.threadpool.ThreadPoolScheduler;

public class ThreadCallbackHandlerImpl implements ThreadCallbackHandler {

	private ThreadPoolScheduler threadPoolScheduler;

	@Override
	public void done(CallableThread callableThread) {
		threadPoolScheduler.submit();
	}

	@Override
	public void setThreadPoolScheduler(ThreadPoolScheduler blockingThreadScheduler) {
		this.threadPoolScheduler = blockingThreadScheduler;
	}

}
