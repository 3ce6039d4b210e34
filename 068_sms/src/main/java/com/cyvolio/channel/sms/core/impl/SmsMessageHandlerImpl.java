/*
 * Runs an incoming SMS request through a fixed pipeline: received event, pre-handling,
 * interceptors, accepted event, supporter processing, splitting into SmsMessage parts with
 * generated unique numbers, an optional database save, and a push onto the queue chosen by its
 * SmsType. Later, handleResult writes send outcomes back through the message service and fires
 * sent events for successful requests. Subclasses adjust the pipeline through preHandleRequest,
 * processMessageRequest and the queue-level pushToQueue.
 */
package com.cyvolio.channel.sms.core.impl;

import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.constants.SmsType;
import com.cyvolio.channel.sms.core.SmsMessageHandler;
import com.cyvolio.channel.sms.core.SmsMessageQueueElement;
import com.cyvolio.channel.sms.entity.ReturnResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SmsResponseWithResponseInfo;
import com.cyvolio.channel.sms.event.manager.SmsMessageEventManager;
import com.cyvolio.channel.sms.health.exception.ExceptionHealthEvent;
import com.cyvolio.channel.sms.health.exception.ExceptionReporter;
import com.cyvolio.channel.sms.health.exception.ExceptionType;
import com.cyvolio.channel.sms.interceptor.manager.SmsMessageInterceptorManager;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.queue.Queue;
import com.cyvolio.channel.sms.service.SmsMessageService;
import com.cyvolio.channel.sms.support.MessageRequestConvertUtil;
import com.cyvolio.channel.sms.support.SmsMessageSupporterManager;
import com.cyvolio.channel.sms.util.DateUtils;
import com.cyvolio.channel.sms.util.SequenceGenerator;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public class SmsMessageHandlerImpl implements SmsMessageHandler {
    private static final Logger logger = LoggerFactory.getLogger(SmsMessageHandlerImpl.class);

    protected SmsMessageInterceptorManager messageInterceptorManager;
    protected SmsMessageEventManager messageEventManager;
    protected Map<SmsType, Queue<SmsMessageRequest>> queueMap;
    /**
     * These fields are injected by the container, so they are null until it populates them;
     * handleRequest and handleResult depend on them.
     */
    @Autowired protected SmsMessageService messageService;
    @Autowired protected SmsMessageSupporterManager supporterManager;

    public SmsMessageHandlerImpl(SmsMessageInterceptorManager messageInterceptorManager,
                                 SmsMessageEventManager messageEventManager,
                                 Map<SmsType, Queue<SmsMessageRequest>> queueMap) {
        this.messageInterceptorManager = messageInterceptorManager;
        this.messageEventManager = messageEventManager;
        this.queueMap = queueMap;
    }

    @Override
    public ReturnResult handleRequest(SmsMessageRequest message, boolean saveToDb) {
        if(logger.isInfoEnabled()) logger.info("Receive message: {}", message);

        try {
            //receiving event
            messageEventManager.receivedSmsMessage(message);

            //预处理
            ReturnResult returnResult = preHandleRequest(message);
            // A null pre-handling result is treated as success, and the pipeline continues.
            if(returnResult != null && !returnResult.isSuccess()) {
                logger.info("Returns non success result of pre handling. result: {}, message: {}", returnResult, message);
                return returnResult;
            }

            //拦截
            InterceptResult interceptResult = messageInterceptorManager.intercept(message);
            // Rejected requests stop here, before the accepted event, so they are never split,
            // saved or queued.
            if(!ReturnResult.isSuccess(interceptResult)) {
                logger.info("Intercepted message: {} with result: {}.", message, interceptResult);

                //reject event
                messageEventManager.rejectedSmsMessage(message, interceptResult);

                return interceptResult;
            }

            //接受消息，accepted event
            messageEventManager.acceptedSmsMessage(message);

            //处理关联的
            supporterManager.process(message);
            
            //处理Message
            try {
            	// A failure while splitting or saving is only logged and reported as a health
            	// event. The request is still pushed to the queue, possibly without a unique
            	// number or parts if the split itself failed.
            	processMessageRequest(message, saveToDb);
            } catch (Exception e) {
            	logger.error("Error when save message to db, message: " + e.getMessage(), e);
            	ExceptionReporter.reportHealthEvent(ExceptionHealthEvent.newHealthEvent(ExceptionType.SAVE_TO_DB_ERROR));
            }

            //入队列
            ReturnResult resultCode = pushToQueue(message);
            if(logger.isInfoEnabled()) logger.info("Push message: {} to queue success.", message);
            if (!ReturnResult.isSuccess(resultCode))
                return resultCode;

            // Without a unique number, the plain push result is returned; otherwise the caller
            // gets a success response carrying that number, which processMessageRequest sets to
            // the batch sequence.
            String uniqueNumber = message.getUniqueNumber();
            if(!StringUtils.hasText(uniqueNumber)) {
                return resultCode;
            } else {
                return SmsResponseWithResponseInfo.newSuccessResponse(uniqueNumber);
            }
        } catch (Exception e) {
            // Any other exception in the pipeline, including the assertion for a missing queue,
            // becomes SYSTEM_ERROR.
            logger.error("Caught exception when send message: " + message, e);
            return ReturnResult.SYSTEM_ERROR;
        }
    }

    /**
     * 更新请求状态，成功的请求触发已发送事件
     */
    @Override
    public boolean handleResult(SmsMessageRequest... messageRequests) {
        // Statuses are stored for all requests before any sent event fires. Only requests whose
        // status is SUCCESS get a sent event, and the method returns true unless an exception
        // escapes.
        messageService.updateMessageRequestStatus(messageRequests);
        for(SmsMessageRequest messageRequest : messageRequests) {
            SmsStatus smsStatus = messageRequest.getSmsStatus();
            if(smsStatus == SmsStatus.SUCCESS) {
                messageEventManager.sentSmsMessage(messageRequest);
            }
        }
        return true;
    }

    /**
     * The default hook accepts everything; a non-success result from an override ends
     * handleRequest early and is returned unchanged.
     */
    protected ReturnResult preHandleRequest(SmsMessageRequest message) {
        return ReturnResult.SUCCESS;
    }

    protected void processMessageRequest(SmsMessageRequest message, boolean databaseSave) {
        String nowDateTime = DateUtils.getNowDateTime();
        //inputTime
        message.setInputTime(nowDateTime);

        //split to SmsMessage
        List<SmsMessage> smsMessages = MessageRequestConvertUtil.convertMessageRequestToSmsMessage(message);
        // More than one part marks the request as a batch. For example, a request split into three
        // parts gets a batch sequence S; each part gets its own new sequence as its unique number
        // and S as its batch id. A single part uses S for both. In both cases the request's unique
        // number becomes S.
        message.setBatchSend(smsMessages.size() > 1);

        String sequence = SequenceGenerator.generateSequence();
        if(message.getBatchSend()) {
            for(SmsMessage smsMessage : smsMessages) {
                smsMessage.setUniqueNumber(SequenceGenerator.generateSequence());
                smsMessage.setBatchId(sequence);
            }
        } else {
        	//不管给不给 都产生唯一标识,,相同的属于同意唯一号
            for(SmsMessage smsMessage : smsMessages) {
                smsMessage.setUniqueNumber(sequence);
                smsMessage.setBatchId(sequence);
            }
        }
        
        message.setUniqueNumber(sequence);
        // The parts are stored on the request before the save, so they travel with it onto the
        // queue even when databaseSave is false.
        message.setSmsMessages(smsMessages);

        //保存短信请求记录
        if(databaseSave) messageService.saveSmsMessages(smsMessages);
    }


    protected ReturnResult pushToQueue(SmsMessageRequest message) {
        SmsMessageQueueElement element = new SmsMessageQueueElement(message);
        Queue<SmsMessageRequest> queue = getQueue(message);
        // A SmsType with no configured queue throws here instead of returning an error code.
        Assert.notNull(queue, "Not found corresponding queue for sms type: " + message.getSmsType());
        try {
            boolean push = pushToQueue(queue, element);
            if(push) {
                if(logger.isDebugEnabled()) logger.debug("Push element: {} to queue success!", element);
                return ReturnResult.SUCCESS;
            } else {
                logger.error("Push element: {} to queue failed!", element);
                return ReturnResult.SYSTEM_ERROR;
            }
        } catch (Exception e) {
            // Exceptions from the push become SYSTEM_ERROR, the same as a false return.
            logger.error("Push element: " + element + " to queue failed! error message: " + e.getMessage(), e);
            return ReturnResult.SYSTEM_ERROR;
        }
    }

    /**
     * 子类可覆盖，选择同步或异步入队
     */
    protected boolean pushToQueue(Queue<SmsMessageRequest> queue, SmsMessageQueueElement element) {
        // Pushes through queue.push by default; the concurrent subclass uses asynchronousPush
        // instead.
        return queue.push(element);
    }

    private Queue<SmsMessageRequest> getQueue(SmsMessageRequest message) {
        Queue<SmsMessageRequest> smsMessageQueue = queueMap.get(message.getSmsType());
        // A missing queue is only logged here; the caller's assertion turns it into an exception.
        if(smsMessageQueue == null) logger.error("Getting queue error, message: {} returns null queue...", message);
        if(logger.isDebugEnabled()) logger.debug("Got queue: {} by message: {}", smsMessageQueue, message);
        return smsMessageQueue;
    }
}
