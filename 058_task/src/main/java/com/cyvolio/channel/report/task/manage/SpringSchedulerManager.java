/*
 * Exposes the thread-pool scheduler bean registered as myScheduler, which Spring injects, so other
 * components can reach it.
 */
package com.cyvolio.channel.report.task.manage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.stereotype.Component;

@Component
public class SpringSchedulerManager {
	@Autowired
	@Qualifier("myScheduler")
	private ThreadPoolTaskScheduler scheduler;
	
	/**
	 * Returns the scheduler object itself rather than a status value.
	 */
	public ThreadPoolTaskScheduler getStatus(){
		return scheduler;
	}
}
