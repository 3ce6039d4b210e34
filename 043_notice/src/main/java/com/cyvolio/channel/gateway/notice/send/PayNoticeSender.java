/*
 * Puts a PayNoticeMessage on the JmsTemplate's default destination and reports whether that
 * worked. PayNoticeServiceImpl and PayNoticeScheduler call it, and PayNoticeReceiver handles the
 * resulting messages.
 */
package com.cyvolio.channel.gateway.notice.send;

import com.cyvolio.channel.gateway.notice.message.PayNoticeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.JmsException;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

/**
 * 消息发送端
 */
@Component
public class PayNoticeSender {

	private static final Logger logger = LoggerFactory.getLogger(PayNoticeSender.class);

	@Autowired
	private JmsTemplate jmsTemplate;

	public boolean sendPayNoticeMsg(PayNoticeMessage payNoticeMsg) {
		logger.info("sendPayNoticeMsg to Queue...xunleiPayId:{}", payNoticeMsg.getXunleiPayId());

		try {
			// Returns true once convertAndSend returns; a JmsException is logged and turned into
			// false rather than thrown.
			jmsTemplate.convertAndSend(payNoticeMsg);
			return true;
		} catch (JmsException e) {
			logger.error(e.getMessage(), e);
		}

		return false;
	}
	
}
