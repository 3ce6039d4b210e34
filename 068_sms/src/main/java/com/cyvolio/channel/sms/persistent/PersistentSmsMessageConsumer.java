/*
 * Saves each non-empty batch of SMS requests to the database through SmsMessageService, passing
 * the whole batch as one array in a single call.
 */
package com.cyvolio.channel.sms.persistent;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.service.SmsMessageService;
import com.cyvolio.channel.sms.threadpool.Consumer;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * 持久化数据到数据库的消费者
 */
public class PersistentSmsMessageConsumer implements Consumer<List<SmsMessageRequest>> {

	private static final Logger logger = LoggerFactory.getLogger(PersistentSmsMessageConsumer.class);
	
	@Autowired
	private SmsMessageService messageService;
	
	@Override
	public void consumer(List<SmsMessageRequest> messageRequests) {
		// A null or empty batch is logged as a warning and skipped without touching the service.
		// PersistentSmsMessageProducer returns null when its pull fails.
		if(CollectionUtils.isEmpty(messageRequests)){
			logger.warn("No data found by persistent consumer!");
			return;
		}
		try {
			messageService.saveSmsMessages(messageRequests.toArray(new SmsMessageRequest[0]));
			logger.info("Succeed save data to db: {}", messageRequests);
		} catch (Exception e) {
			logger.error("Failed save data to db: " + messageRequests + " error message: " + e.getMessage(), e);
		}
	}


}
