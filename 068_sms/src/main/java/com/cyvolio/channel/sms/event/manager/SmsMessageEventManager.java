package com.cyvolio.channel.sms.event.manager;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.event.SmsMessageAcceptEvent;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * Hands the life events of a request to the listeners: each accepted request goes to every
 * SmsMessageAcceptEvent bean (the limiters count it there). A failing listener is logged and does
 * not stop the request.
 */
public class SmsMessageEventManager {
    private static final Logger logger = LoggerFactory.getLogger(SmsMessageEventManager.class);

    @Autowired(required = false)
    private List<SmsMessageAcceptEvent> acceptEvents;

    public void receivedSmsMessage(SmsMessageRequest message) {
        if (logger.isDebugEnabled()) {
            logger.debug("Received message: {}", message);
        }
    }

    public void rejectedSmsMessage(SmsMessageRequest message, InterceptResult result) {
        logger.info("Rejected message: {} with result: {}", message, result);
    }

    public void acceptedSmsMessage(SmsMessageRequest message) {
        if (CollectionUtils.isEmpty(acceptEvents)) {
            return;
        }
        for (SmsMessageAcceptEvent acceptEvent : acceptEvents) {
            try {
                acceptEvent.acceptedSmsMessage(message);
            } catch (Exception e) {
                logger.error("Error when handle accepted message by: " + acceptEvent + ", message: " + e.getMessage(), e);
            }
        }
    }

    public void sentSmsMessage(SmsMessageRequest message) {
        if (logger.isDebugEnabled()) {
            logger.debug("Sent message: {}", message);
        }
    }
}
