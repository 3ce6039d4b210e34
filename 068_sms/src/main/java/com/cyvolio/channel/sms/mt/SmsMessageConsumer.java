/*
 * Passes each batch of SMS requests taken from a producer to the injected MtHandler in a single mt
 * call.
 */
package com.cyvolio.channel.sms.mt;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.threadpool.Consumer;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsMessageConsumer implements Consumer<List<SmsMessageRequest>> {

	private static final Logger logger = LoggerFactory.getLogger(SmsMessageConsumer.class);
	
	private MtHandler mtHandler;

	public SmsMessageConsumer(MtHandler mtHandler) {
		this.mtHandler = mtHandler;
	}

	@Override
	public void consumer(List<SmsMessageRequest> messages) {
		try {
			// Any exception from the handler is logged and swallowed, so it never reaches the
			// caller and the batch is not retried here.
			mtHandler.mt(messages);
		} catch (Exception e) {
			logger.error("", e);
		}
	}

}
