/*
 * Stores and updates SMS message rows through SmsMessageDao, turning SmsMessageRequest batches
 * into one flat list of SmsMessage first. There are two preparation paths: saves and
 * updateMessageRequestStatus use processMessagesWithoutStatus, which keeps each message's own
 * status, while updateMessages uses processMessages, which copies the request's status onto every
 * message and skips requests that have none. Both paths stamp the sent time and date on successful
 * messages and fill an empty message result from the request's result. The remaining methods
 * forward queries and counts to the DAO.
 */
package com.cyvolio.channel.sms.service;

import com.google.common.base.Strings;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.dao.SmsMessageDao;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.util.DateUtils;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsMessageService {

	private static final Logger logger = LoggerFactory
			.getLogger(SmsMessageService.class);

	@Autowired
	private SmsMessageDao messageDao;

	public void saveSmsMessages(List<SmsMessage> smsMessages) {
		messageDao.saveSmsMessages(smsMessages);
	}

	public void saveSmsMessages(SmsMessageRequest... messageRequests) {
		// A null array returns without touching the DAO; an empty array still reaches
		// saveSmsMessages, with an empty list.
		if (messageRequests == null) {
			return;
		}
		List<SmsMessage> smsMessages = convertMessageRequestToMessage(messageRequests);
		messageDao.saveSmsMessages(smsMessages);
	}

	/**
	 * Replaces the injected DAO; every later call on this instance uses the given one.
	 */
	public void setMessageDao(SmsMessageDao messageDao) {
		this.messageDao = messageDao;
	}

	public void updateMessageRequestStatus(SmsMessageRequest... messageRequests) {
		if (messageRequests == null) {
			return;
		}
		List<SmsMessage> messages = convertMessageRequestToMessage(messageRequests);
		messageDao.updateSmsMessages(messages);
	}

	public void updateSmsMessagesBySpMessageIdAndMobile(
			List<SmsMessage> smsMessages) {
		if (smsMessages == null) {
			return;
		}
		messageDao.updateSmsMessagesBySpMessageIdAndMobile(smsMessages);
	}

	public List<SmsMessage> getSmsMessagesBySpMessageIdAndMobile(
			List<SmsMessage> smsMessages) {
		return messageDao.getSmsMessagesBySpMessageIdAndMobile(smsMessages);
	}

	public List<SmsMessage> getSmsMessagesBySpId(String spId) {
		return messageDao.getSmsMessagesBySpId(spId);
	}

	public List<SmsMessage> getSmsMessage(SmsMessage smsMessage, int limit,
			int offset) {
		return messageDao.getSmsMessage(smsMessage, limit, offset);
	}

	private List<SmsMessage> convertMessageRequestToMessage(
			SmsMessageRequest... messageRequests) {
		List<SmsMessage> messages = new ArrayList<SmsMessage>();
		for (SmsMessageRequest messageRequest : messageRequests) {
			List<SmsMessage> smsMessages = processMessagesWithoutStatus(messageRequest);
			if (smsMessages == null) {
				continue;
			}
			messages.addAll(smsMessages);
		}
		return messages;
	}

	private List<SmsMessage> processMessages(SmsMessageRequest messageRequest) {

		SmsStatus smsStatus = messageRequest.getSmsStatus();
		String result = messageRequest.getResult();

		// Without a status the whole request is skipped, so none of its messages are timestamped
		// or updated.
		if (smsStatus == null) {
			logger.warn("No status found in MessageRequest: {}", messageRequest);
			return null;
		}

		List<SmsMessage> smsMessages = messageRequest.getSmsMessages();
		for (SmsMessage smsMessage : smsMessages) {
			if (smsStatus.equals(SmsStatus.SUCCESS)) {
				smsMessage.setSentTime(DateUtils.getNowDateTime());
				smsMessage.setSentDate(DateUtils.getNowDate());
			}
			// A message's own non-empty result wins: a message result of "" with a request result
			// of "OK" becomes "OK", while a message result of "E1" stays "E1".
			if (Strings.isNullOrEmpty(smsMessage.getResult())) {
				smsMessage.setResult(result);
			}
			smsMessage.setSmsStatus(smsStatus.getStatus());
		}
		return smsMessages;
	}

	private List<SmsMessage> processMessagesWithoutStatus(
			SmsMessageRequest messageRequest) {

		String result = messageRequest.getResult();
		List<SmsMessage> smsMessages = messageRequest.getSmsMessages();

		for (SmsMessage smsMessage : smsMessages) {
			// Success here is judged from the status string each message already holds, compared
			// with SmsStatus.SUCCESS.getStatus(), so a message with a null status is not stamped.
			if (SmsStatus.SUCCESS.getStatus().equals(
					smsMessage.getSmsStatus())) {
				smsMessage.setSentTime(DateUtils.getNowDateTime());
				smsMessage.setSentDate(DateUtils.getNowDate());
			}
			if (Strings.isNullOrEmpty(smsMessage.getResult())) {
				smsMessage.setResult(result);
			}
		}

		return smsMessages;
	}

	public void updateMessages(SmsMessageRequest... messageRequests) {

		if (messageRequests == null) {
			return;
		}

		List<SmsMessage> messages = new ArrayList<SmsMessage>();
		for (SmsMessageRequest messageRequest : messageRequests) {
			List<SmsMessage> smsMessages = processMessages(messageRequest);
			if (smsMessages == null) {
				continue;
			}
			messages.addAll(smsMessages);
		}

		// Runs even when every request was skipped, passing an empty list.
		messageDao.updateSmsMessages(messages);
	}

	public long getSmsMtCount(SmsMessage smsMessage) {
		return messageDao.getSmsMtCount(smsMessage);
	}

	public long getSmsStatusCount(String status, String bachId) {
		return messageDao.getSmsBatchStatusCount(status, bachId);
	}

	public SmsMessage getSmsMessageBySpMessageId(String spMessageId) {
		return messageDao.getSmsMessageBySpMessageId(spMessageId);
	}
}
