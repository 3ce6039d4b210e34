/*
 * Runs the SMS risk check for one message: it looks up the message's single mobile number through
 * ThreatHunterService and blocks the message only when the result is ThreatHunterRiskResult.ERROR.
 * Every other outcome returns InterceptResult.SUCCESS, including an empty number, no result, any
 * non-ERROR result and any exception. An unavailable risk service therefore never stops sending.
 */
package com.cyvolio.channel.sms.risk.threathunter;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.risk.RiskClient;
import com.cyvolio.channel.sms.risk.threathunter.constant.ThreatHunterRiskResult;
import com.cyvolio.channel.sms.risk.threathunter.entity.MobileRiskResult;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class ThreatHunterRiskClient implements RiskClient {

    private static final Logger logger = LoggerFactory.getLogger(ThreatHunterRiskClient.class);

    @Autowired
    private ThreatHunterService threatHunterService;

    @Override
    public InterceptResult intercept(SmsMessageRequest messageRequest) {
        String mobile = messageRequest.getMobile();
        // An empty mobile field is read as a batch request, which this check does not cover, so
        // the message passes.
        if (StringUtils.isEmpty(mobile)) {
            logger.warn("Message request: {} need risk, but it's batch send request!", messageRequest);
            return InterceptResult.SUCCESS;
        }
        try {
            // The map is keyed by the number as passed in, so the lookup below uses the same
            // string.
            Map<String, MobileRiskResult> riskResultMap = threatHunterService.requestAndGetMap(mobile);
            if (logger.isDebugEnabled()) {
                logger.debug("Return query result: {} of mobile: {}", riskResultMap, mobile);
            }
            // Null means the lookup failed, timed out or found no result for the number, and the
            // message is let through.
            if (CollectionUtils.isEmpty(riskResultMap)) {
                logger.warn("Null result of mobile: {}", mobile);
                return InterceptResult.SUCCESS;
            }
            MobileRiskResult mobileRiskResult = riskResultMap.get(mobile);
            ThreatHunterRiskResult riskResult = mobileRiskResult.getRiskResult();
            // Only ERROR blocks the message; every other constant passes.
            if (!ThreatHunterRiskResult.ERROR.equals(riskResult)) {
                return InterceptResult.SUCCESS;
            }
            logger.info("Found black mobile no: {}", mobile);
            return InterceptResult.INTERCEPTOR_BLACK_CARD_LIMITER;
        } catch (Exception e) {
            // A lookup error passes the message instead of blocking it.
            logger.error("Error happened when query mobile: " + mobile + " error message: " + e.getMessage(), e);
        }
        return InterceptResult.SUCCESS;
    }
}
