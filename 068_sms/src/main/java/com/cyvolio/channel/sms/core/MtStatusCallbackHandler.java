/*
 * Receives delivery results from the mobile-terminated send path and turns them into request
 * status updates, which the injected SmsMessageHandler then records. The single-request overload
 * sets the given status on the request and hands it on. The map overload first merges each
 * request's per-part results by unique number, stamps send times on every part, and then passes
 * all requests to handleResult in one call. A false return from handleResult is only logged;
 * nothing is retried or thrown.
 */
package com.cyvolio.channel.sms.core;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.mt.MtStatusCallback;
import com.cyvolio.channel.sms.util.DateUtils;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class MtStatusCallbackHandler implements MtStatusCallback {
    private final static Logger logger = LoggerFactory.getLogger(MtStatusCallbackHandler.class);
    /**
     * Receives every updated request; the boolean that handleResult returns only decides which log
     * line is written.
     */
    private SmsMessageHandler messageHandler;

    public MtStatusCallbackHandler(SmsMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void statusUpdated(SmsMessageRequest message, SmsStatus status) {
        // Null input is ignored silently, so no status is stored and nothing is logged.
        if(message == null || status == null) return;

        message.setSmsStatus(status);
        boolean handled = messageHandler.handleResult(message);
        if(!handled) {
            logger.warn("Failed to process message status! message: {}", message);
        } else if(logger.isDebugEnabled()) {
            logger.debug("Succeed update status, message: {}", message);
        }
    }

    public void statusUpdated(List<MtResult> mtResults) {
    }

    public void statusUpdated(Map<SmsMessageRequest, List<MtResult>> smsMessageRequestSmsStatusMap) {
        // A null or empty map returns before any handler call, so handleResult is never invoked
        // with an empty array.
        if(CollectionUtils.isEmpty(smsMessageRequestSmsStatusMap)) return;

        for(Map.Entry<SmsMessageRequest, List<MtResult>> smsMessageRequestSmsStatusEntry : smsMessageRequestSmsStatusMap.entrySet()) {
            SmsMessageRequest messageRequest = smsMessageRequestSmsStatusEntry.getKey();
            //对于状态的操作
            processMessageRequestStatusAndSpMessageId(messageRequest, smsMessageRequestSmsStatusEntry.getValue());

            //对于其他属性的处理
            processMessageRequestStatus(messageRequest);
        }

        // Requests are forwarded only after the loop has changed every one of them, so the handler
        // sees final statuses and sent times; the array follows the map's key iteration order.
        Set<SmsMessageRequest> smsMessageRequests = smsMessageRequestSmsStatusMap.keySet();
        SmsMessageRequest[] smsMessageRequestArray = smsMessageRequests.toArray(new SmsMessageRequest[smsMessageRequests.size()]);
        boolean handled = messageHandler.handleResult(smsMessageRequestArray);
        if (!handled) {
            logger.warn("Failed to process message status! messages: {}", Arrays.toString(smsMessageRequestArray));
        } else if (logger.isDebugEnabled()) {
            logger.debug("Succeed update status, messages: {}", Arrays.toString(smsMessageRequestArray));
        }
    }

    /**
     * The request starts as SUCCESS and drops to FAIL if any matched result failed. For example,
     * three parts with results SUCCESS, FAIL and SUCCESS leave the request FAIL, while each part
     * keeps its own status and SP message id. Results with a null or empty unique number are
     * dropped, and a later result with the same number overwrites an earlier one. Parts without a
     * matching result keep their previous status.
     */
    private void processMessageRequestStatusAndSpMessageId(SmsMessageRequest smsMessageRequest, List<MtResult> mtResults) {
        smsMessageRequest.setSmsStatus(SmsStatus.SUCCESS);
        List<SmsMessage> smsMessages = smsMessageRequest.getSmsMessages();
        Map<String, MtResult> mtResultMap = Maps.newHashMap();
        for (MtResult mtResult : mtResults) {
            String uniqueNumber = mtResult.getUniqueNumber();
            if (!Strings.isNullOrEmpty(uniqueNumber))
                mtResultMap.put(uniqueNumber, mtResult);
        }
        for (SmsMessage smsMessage : smsMessages) {
            String uniqueNumber = smsMessage.getUniqueNumber();
            MtResult mtResult = mtResultMap.get(uniqueNumber);
            if (mtResult == null)
                continue;
            if (SmsStatus.FAIL.equals(mtResult.getSmsStatus())) {
                smsMessageRequest.setSmsStatus(SmsStatus.FAIL);
            }
            smsMessage.setSmsStatus(mtResult.getSmsStatus().getStatus());
            smsMessage.setSpMessageId(mtResult.getSpMessageId());
        }
    }


    /**
     * Every part of the request gets the current time as its sent time and date, whether or not a
     * result matched it.
     */
    private void processMessageRequestStatus(SmsMessageRequest messageRequest) {
        List<SmsMessage> smsMessages = messageRequest.getSmsMessages();
        for (SmsMessage smsMessage : smsMessages) {
            smsMessage.setSentTime(DateUtils.getNowDateTime());
            smsMessage.setSentDate(DateUtils.getNowDate());
        }
    }

}
