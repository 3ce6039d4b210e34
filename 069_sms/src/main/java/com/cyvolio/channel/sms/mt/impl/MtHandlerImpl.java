/*
 * Sends a batch of SMS requests by grouping them by provider id, looking up each provider's client
 * and handing it that group. Any send that fails or runs past a time threshold is logged. Groups
 * are sent one after another on the calling thread, so a slow provider delays the rest. When
 * Spring initialises the bean, it reloads the client manager's configuration and then registers
 * the status callback with it.
 */
package com.cyvolio.channel.sms.mt.impl;

import com.cyvolio.channel.sms.client.SpClient;
import com.cyvolio.channel.sms.client.manager.SpClientManager;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.mt.MtHandler;
import com.cyvolio.channel.sms.mt.MtStatusCallback;
import com.cyvolio.channel.sms.threadpool.asynchronous.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

public class MtHandlerImpl implements MtHandler, InitializingBean {
    private static final Logger logger = LoggerFactory.getLogger(MtHandlerImpl.class);
    private SpClientManager spClientManager;
    private MtStatusCallback mtStatusCallback;
    // 超过此阀值，认为执行时间过长
    private long warningDurationMillSeconds = 10 * 1000L;
 
    public MtHandlerImpl(SpClientManager spClientManager, MtStatusCallback mtStatusCallback) {
        this.spClientManager = spClientManager;
        this.mtStatusCallback = mtStatusCallback;
    }

    @Override
    public void mt(List<SmsMessageRequest> messages) {
        Map<String,List<SmsMessageRequest>> spIdAndMessages = getSpIdAndMessages(messages);
        for (Map.Entry<String, List<SmsMessageRequest>> entry : spIdAndMessages.entrySet()) {
            String spId = entry.getKey();
            List<SmsMessageRequest> messageRequests = entry.getValue();
            SpClient spClient = spClientManager.getSpClient(spId);
            // An unknown id drops that whole group with only a warning, and the loop moves on to
            // the next provider.
            if(spClient == null) {
                logger.warn("Could'nt found spClient by spId: {} so messages skip to send: {}", spId, messageRequests);
                continue;
            }
            if(logger.isDebugEnabled()) {
                logger.debug("Sending messages: {} by spClient: {}", messageRequests, spClient);
            }
            Timer timer = Timer.newTimer();
            try {
                spClient.sendSmsMessage(spId, messageRequests);
            } catch(Exception e){
                logger.error("", e);
            }
            // For example, a send taking 12 000 ms against the default 10 000 ms threshold logs
            // the warning.
            long time = timer.time();
            if(time > warningDurationMillSeconds) {
                // 执行时间太长，提醒一下
                logger.warn("Warning timeout! Use: {} ms send to sp: {} and messages is: {}", time, spId, messageRequests);
            }
        }
    }
    
    /**
     * Null entries are skipped. Messages keep their input order within each group, but the HashMap
     * gives no order between groups.
     */
    private Map<String,List<SmsMessageRequest>> getSpIdAndMessages(List<SmsMessageRequest> messages) {
        Map<String,List<SmsMessageRequest>> spIdAndMessageMap = new HashMap<>();
        for (SmsMessageRequest message : messages) {
            if(message == null){
                continue;
            }
            String spId = message.getSpId();
            // A null id is still grouped under the null key, which HashMap allows, and it is
            // looked up like any other id.
            if (spId == null) {
                logger.warn("No spId presents in message: {}",message);
            }
            List<SmsMessageRequest> smsMessageRequests = spIdAndMessageMap.get(spId);
            if(smsMessageRequests == null) {
                smsMessageRequests = new ArrayList<>();
                spIdAndMessageMap.put(spId, smsMessageRequests);
            }
            smsMessageRequests.add(message);
        }
        return spIdAndMessageMap;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        spClientManager.reloadConfig();
        spClientManager.setStatusCallBack(mtStatusCallback);
    }

    public long getWarningDurationMillSeconds() {
        return warningDurationMillSeconds;
    }

    /**
     * The value is in milliseconds. A negative value makes every send log the warning.
     */
    public void setWarningDurationMillSeconds(long warningDurationMillSeconds) {
        this.warningDurationMillSeconds = warningDurationMillSeconds;
    }
}
