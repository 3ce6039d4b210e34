/*
 * Variant of the base handler that queues without blocking. Requests go to their type's queue
 * through asynchronousPush and are never saved to the database on intake. Send results are pushed
 * to a separate persistent queue instead of being written through the message service.
 */
package com.cyvolio.channel.sms.core.concurrent;

import com.cyvolio.channel.sms.constants.SmsType;
import com.cyvolio.channel.sms.core.SmsMessageQueueElement;
import com.cyvolio.channel.sms.core.impl.SmsMessageHandlerImpl;
import com.cyvolio.channel.sms.entity.ReturnResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.event.manager.SmsMessageEventManager;
import com.cyvolio.channel.sms.interceptor.manager.SmsMessageInterceptorManager;
import com.cyvolio.channel.sms.queue.Queue;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HighConcurrentSmsMessageHandler extends SmsMessageHandlerImpl{
    private static final Logger logger = LoggerFactory.getLogger(HighConcurrentSmsMessageHandler.class);
    private Queue<SmsMessageRequest> messageRequestPersistentQueue;

    public HighConcurrentSmsMessageHandler(SmsMessageInterceptorManager messageInterceptorManager,
                                           SmsMessageEventManager messageEventManager,
                                           Map<SmsType, Queue<SmsMessageRequest>> queueMap,
                                           Queue<SmsMessageRequest> messageRequestPersistentQueue) {
        super(messageInterceptorManager, messageEventManager, queueMap);
        this.messageRequestPersistentQueue = messageRequestPersistentQueue;
    }
    @Override
    public ReturnResult handleRequest(SmsMessageRequest message, boolean persistent) {
        // The caller's flag is replaced by false, so split messages are never saved here.
        return super.handleRequest(message, false);
    }

    @Override
    protected boolean pushToQueue(Queue<SmsMessageRequest> queue, SmsMessageQueueElement element) {
        return queue.asynchronousPush(element);
    }

    @Override
    public boolean handleResult(SmsMessageRequest... message) {
        boolean success = true;
        for(SmsMessageRequest smsMessageRequest : message) {
            SmsMessageQueueElement element = new SmsMessageQueueElement(smsMessageRequest);
            // Each request gets a fresh element with no sequence id, so the request's own id is
            // left as it is.
            boolean pushSuccess = messageRequestPersistentQueue.asynchronousPush(element);
            if(pushSuccess) {
                logger.info("Succeed push message to persistent queue, message: {}", smsMessageRequest);
            } else {
                logger.error("Failed push message to persistent queue, message: {}", smsMessageRequest);
            }
            // Pushing continues after a failure; the result is true only if every push succeeded,
            // and it is true for an empty array.
            success &= pushSuccess;
        }
        return success;
    }
}
