/*
 * Stands in for a real SMS provider under the class key "mock": each batch send waits about 100
 * ms, logs the requests and answers every request with one default MtResult, without contacting
 * any outside service. Delivery-status and inbound-message polling both return null, so callers of
 * those two methods must handle a null list.
 */
package com.cyvolio.channel.sms.client.sp.mock;

import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.BatchMtSpClient;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MockClient extends BatchMtSpClient {

    private static final Logger logger = LoggerFactory.getLogger(MockClient.class);
    public static final String SP_CLASS = "mock";

    @Override
    public String spClass() {
        return SP_CLASS;
    }

    @Override
    public List<MtStatusMessage> getMtStatusMessages(String spId, String ApiSuffix) {
        return null;
    }

    @Override
    public List<MoMessage> getMoMessages(String spId) {
        return null;
    }

    @Override
    protected int maxBatchSize() {
        // Reports the largest int value, the highest batch limit this method can give.
        return Integer.MAX_VALUE;
    }

    @Override
    protected Map<SmsMessageRequest, List<MtResult>> batchSendSmsMessageAndReturnStatus(SpInfo spInfo, List<SmsMessageRequest> messages) {
        try {
            // On interrupt the thread's interrupt flag is restored and the method still goes on to
            // return results, so an interrupted send is still reported as sent.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        logger.warn("Succeed send messages by mock, requests: {}", messages);
        // Keys are the request objects themselves, so a HashMap entry depends on
        // SmsMessageRequest's equals and hashCode; two equal requests in one batch end up as a
        // single entry.
        Map<SmsMessageRequest, List<MtResult>> statusMap = new HashMap<SmsMessageRequest, List<MtResult>>();
        for (SmsMessageRequest message : messages) {
            // Each request gets a new one-element list holding a default-constructed MtResult.
            statusMap.put(message, Lists.newArrayList(new MtResult()));
        }
        return statusMap;
    }

}
