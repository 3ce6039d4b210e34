/*
 * Builds batches of SMS requests for a consumer by draining a Queue. produce makes one blocking
 * pull, then keeps making non-blocking pulls until one of three things happens: a pull comes back
 * empty, the batch reaches maxPullSize, or pullTimeout milliseconds pass. Each pull's elements are
 * unwrapped to their data and appended to one list. produce returns that list even when an
 * exception cuts the loop short.
 */
package com.cyvolio.channel.sms.mt;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.queue.Queue;
import com.cyvolio.channel.sms.queue.QueueElement;
import com.cyvolio.channel.sms.threadpool.Producer;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsMessageProducer implements Producer<List<SmsMessageRequest>> {

	private static final Logger logger = LoggerFactory.getLogger(SmsMessageProducer.class);
	
	/**
	 * This is a soft cap, checked only between pulls, so a single pull can push the batch past it:
	 * 190 gathered plus a pull of 20 returns 210.
	 */
	private int maxPullSize = 200;
	
	private Queue<SmsMessageRequest> queue;

	/**
	 * Budget in milliseconds for the whole produce call, counted from before the blocking pull.
	 */
	private long pullTimeout = 1000;

	public SmsMessageProducer(Queue<SmsMessageRequest> queue) {
		this.queue = queue;
	}

	@Override
	public List<SmsMessageRequest> produce() {
		List<SmsMessageRequest> messages = new LinkedList<SmsMessageRequest>();
		try {
			// The deadline is fixed before the blocking pull, so time spent waiting there uses up
			// the budget. With the default of 1000, a wait longer than one second means only the
			// first pull's data is returned.
			long endTime = getEndTime();
			boolean hasData = pullAndAddToMessages(messages, true);
			if (logger.isDebugEnabled()) {
				logger.debug("Succeed blocking got queue data: {}", messages);
			}
			// The batch size is checked before the timeout, and both are checked before each
			// non-blocking pull.
			while (hasData && messages.size() < maxPullSize) {
				// 判断是否超时，超时就将已拉取的消息返回，不用再拉取数据
				if (!isAlive(endTime)) {
					break;
				}
				// 非阻塞拉
				hasData = pullAndAddToMessages(messages, false);
				if (logger.isDebugEnabled()) {
					logger.debug("Succeed unblocking got queue data? {}", hasData);
				}
			}
			return messages;
		} catch (Exception e) {
			logger.error("Caught exception when pulling data from queue: " + queue + " error message: " + e.getMessage(), e);
		}
		// Reached only after an exception. The caller gets whatever was pulled before the failure,
		// which may be an empty list but never null.
		return messages;
	}

	private boolean isAlive(long endTime) {
		return System.currentTimeMillis() <= endTime;
	}

	private long getEndTime() {
		return System.currentTimeMillis()  + this.pullTimeout;
	}

	public boolean pullAndAddToMessages(List<SmsMessageRequest> messages, boolean blocking) {
		List<QueueElement<SmsMessageRequest>> queueElements = queue.pull(blocking);
		addQueueElementsToMessages(queueElements, messages);
		// True only when the pull returned at least one element. A null or empty result ends the
		// non-blocking loop in produce.
		return queueElements != null && queueElements.size() > 0;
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
	
	public int getMaxPullSize() {
		return maxPullSize;
	}

	public void setMaxPullSize(int maxPullSize) {
		this.maxPullSize = maxPullSize;
	}

	public void setPullTimeout(long pullTimeout) {
		this.pullTimeout = pullTimeout;
	}

	public long getPullTimeout() {
		return pullTimeout;
	}

}
