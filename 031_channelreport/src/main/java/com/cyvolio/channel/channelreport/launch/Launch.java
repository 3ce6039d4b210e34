/*
 * Starts the channel report service. main hands Bootstrap the Spring context location and a
 * callback. The callback takes the Launch bean from Bootstrap.CONTEXT and calls start. start then
 * calls reload on each injected income and lei cache, one after another, on the calling thread.
 */
package com.cyvolio.channel.channelreport.launch;

import com.cyvolio.channel.channelreport.repo.cache.IncomeBizMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.IncomePaytypeMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.IncomePaytypeRemarkCache;
import com.cyvolio.channel.channelreport.repo.cache.IncomeRepoTableCache;
import com.cyvolio.channel.channelreport.repo.cache.LeiPaytypeMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.LeiRepoTableCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomeBizinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomeMansqlCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomePaytypeinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomeReportsqlCache;
import com.cyvolio.channel.channelreport.statistics.cache.LeiMansqlCache;
import com.cyvolio.channel.channelreport.statistics.cache.LeiPaytypeinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.LeiReportsqlCache;
import com.cyvolio.netty.httpserver.Bootstrap;
import com.cyvolio.spring.BeanUtil;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class Launch {
	
	/**
	 * Each cache below is injected by Spring, so all are set by the time the bean is fetched from
	 * the context and start runs.
	 */
	@Autowired
	IncomeBizinfoCache incomeBizinfoCache;

	@Autowired
	IncomePaytypeinfoCache incomePaytypeinfoCache;

	@Autowired
	IncomeMansqlCache incomeMansqlCache;

	@Autowired
	IncomeReportsqlCache incomeReportsqlCache;

	@Autowired
	IncomePaytypeMenuCache incomePaytypeMenuCache;

	@Autowired
	IncomeRepoTableCache incomeRepoTableCache;

	@Autowired
	IncomeBizMenuCache incomeBizMenuCache;
	
	@Autowired
	IncomePaytypeRemarkCache incomePaytypeRemarkCache;

	@Autowired
	LeiPaytypeMenuCache leiPaytypeMenuCache;

	@Autowired
	LeiRepoTableCache leiRepoTableCache;

	@Autowired
	LeiMansqlCache leiMansqlCache;
	
	@Autowired
	LeiPaytypeinfoCache leiPaytypeinfoCache;
	
	@Autowired
	LeiReportsqlCache leiReportsqlCache;

	public static void main(String[] args) throws IOException {
		Bootstrap.main(args, new Runnable() {
			public void run() {
				// Launch is looked up from the context rather than constructed with new, so its
				// @Autowired fields are filled.
				Launch launch = BeanUtil.getTypedBean(Bootstrap.CONTEXT,
						Launch.class);
				launch.start(Bootstrap.CONTEXT);
			}
		}, "classpath:applicationContext.xml");
	}

	private void start(ApplicationContext ctx) {
		
		// Caches reload in the order written; an exception from any reload propagates out of start
		// and leaves the later ones unrun.
		incomeBizinfoCache.reload();

		incomePaytypeinfoCache.reload();

		incomeMansqlCache.reload();

		incomeReportsqlCache.reload();

		incomePaytypeRemarkCache.reload();

		leiPaytypeinfoCache.reload();

		leiMansqlCache.reload();

		leiReportsqlCache.reload();

		incomePaytypeMenuCache.reload();

		incomeBizMenuCache.reload();

		incomeRepoTableCache.reload();

		leiPaytypeMenuCache.reload();

		leiRepoTableCache.reload();
		
	}
}
