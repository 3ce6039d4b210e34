/*
 * Spring service that forwards queue-entry saves, updates, lookups and deletes to SmsQueueDao.
 * Entries are updated either by numeric id or by queue id together with a priority; a delete by
 * queue id returns the DAO's int result.
 */
package com.cyvolio.channel.sms.service;

import com.cyvolio.channel.sms.dao.SmsQueueDao;
import com.cyvolio.channel.sms.entity.SmsQueue;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsQueueService {
	@Autowired
	private SmsQueueDao smsQueueDao;

	public void saveQueue(SmsQueue queue) {
		smsQueueDao.saveQueue(queue);
	}

	public void updateQueueById(SmsQueue smsQueue, Long id) {
		smsQueueDao.updateQueueById(smsQueue, id);
	}

	public List<SmsQueue> getSortedSmsQueueListByQueueId(String queueId) {
		// No sorting is done here; the order is whatever getSmsQueueListByQueueId returns.
		return smsQueueDao.getSmsQueueListByQueueId(queueId);
	}

	public void updateQueueByQueueId(SmsQueue smsQueue, String queueId,
			int priority) {
		smsQueueDao.updateQueueByQueueId(smsQueue, queueId, priority);
	}

	public List<SmsQueue> getQueues(int limit, int offset) {
		return smsQueueDao.getSmsQueues(limit, offset);
	}

	public int deleteQueueByQueueId(String queueId) {
		return smsQueueDao.deleteQueueByQueueId(queueId);
	}
}
