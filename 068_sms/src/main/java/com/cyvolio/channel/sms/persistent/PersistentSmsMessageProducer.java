/*
 * Feeds the persistence consumer: each produce call makes one blocking pull from a KafkaQueue and
 * unwraps every QueueElement into its SmsMessageRequest. Unlike SmsMessageProducer there is no
 * loop, size cap or timeout, so a batch is exactly what a single pull returns. pullMessages is
 * public and can also be called non-blocking.
 */
package com.cyvolio.channel.sms.persistent;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.queue.QueueElement;
import com.cyvolio.channel.sms.queue.kafka.KafkaQueue;
import com.cyvolio.channel.sms.threadpool.Producer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从持久化队列拉取数据的生产者
 */
public class PersistentSmsMessageProducer implements Producer<List<SmsMessageRequest>> {

	private static final Logger logger = LoggerFactory.getLogger(PersistentSmsMessageProducer.class);
	
	private KafkaQueue<SmsMessageRequest> queue;
	
	public PersistentSmsMessageProducer(KafkaQueue<SmsMessageRequest> queue) {
		this.queue = queue;
	}

	@Override
	public List<SmsMessageRequest> produce() {
		try {
			List<SmsMessageRequest> smsMessageRequests = pullMessages(true);
			logger.info("Pulled data from persistent queue: {}", smsMessageRequests);
			return smsMessageRequests;
		} catch (Exception e) {
			logger.error("Error when pull from persistent queue! message: " + e.getMessage(), e);
		}
		// Reached only when pulling throws. The caller then receives null rather than an empty
		// list.
		return null;
	}
	
	/**
	 * 从队列拉取消息
	 * 
	 * @param blocking
	 * @return
	 */
	public List<SmsMessageRequest> pullMessages(boolean blocking){
		// A fresh list is built on every call, so a pull that returns null or no elements still
		// yields an empty list, not null.
		List<SmsMessageRequest> messages = new ArrayList<SmsMessageRequest>();
		List<QueueElement<SmsMessageRequest>> queueElements = queue.pull(blocking);
		addQueueElementsToMessages(queueElements, messages);
		return messages;
	}
	
	private void addQueueElementsToMessages(List<QueueElement<SmsMessageRequest>> queueElements, List<SmsMessageRequest> messages) {
		if(queueElements == null || messages == null){
			return;
		}
		for (QueueElement<SmsMessageRequest> queueElement : queueElements) {
			SmsMessageRequest data = queueElement.getData();
			if (logger.isDebugEnabled()) {
				logger.debug("Got data: {} from queue: {}", data, queue);
			}
			messages.add(data);
		}
	}


}
