/*
 * Runs one lookup for a batch of mobile numbers on a pool thread. It reads the user, key, URL and
 * timeout from ThreatHunterConfig when the task runs and passes them to ThreatHunterClient.send.
 * Every failure is logged and turned into a null result rather than thrown, so the Future backing
 * this task completes normally with null.
 */
package com.cyvolio.channel.sms.risk.threathunter;

import com.google.common.base.Optional;
import com.cyvolio.channel.sms.risk.threathunter.entity.MobileRiskResult;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreatHunterCallable implements Callable<Collection<MobileRiskResult>> {

    private static final Logger logger = LoggerFactory.getLogger(ThreatHunterCallable.class);

    private String[] mobile;

    private ThreatHunterConfig threatHunterConfig;

    public ThreatHunterCallable(String[] mobile, ThreatHunterConfig threatHunterConfig) {
        this.mobile = mobile;
        this.threatHunterConfig = threatHunterConfig;
    }

    @Override
    public Collection<MobileRiskResult> call() throws Exception {
        try {
            Collection<MobileRiskResult> mobileRiskResults = sendRequest(mobile);
            if (logger.isDebugEnabled()) {
                logger.debug("Return risk result: {} by mobile: {}", mobileRiskResults, mobile);
            }
            return mobileRiskResults;
        } catch (Exception e) {
            logger.error("Error when send threat hunter request with mobile: " + Arrays.toString(mobile) + "! message: " +
                    e.getMessage(), e);
        }
        return null;
    }

    /**
     * 向威胁猎人发送查询请求。
     *
     * @param mobile 需要查询的手机号。
     * @return 返回风控响应结果。
     */
    private Collection<MobileRiskResult> sendRequest(String... mobile) {
        String user = threatHunterConfig.getUser();
        String key = threatHunterConfig.getKey();
        String phoneNoUrl = threatHunterConfig.getPhoneNoUrl();
        Integer timeoutMills = threatHunterConfig.getTimeoutMills();
        try {
            Optional<Collection<MobileRiskResult>> result =
                    ThreatHunterClient.send(phoneNoUrl, timeoutMills, user, key, mobile);
            // An absent Optional covers an empty number list, a failed HTTP call, a non-success
            // status and a null result map, and all of them become null here.
            if (!result.isPresent()) {
                return null;
            }
            return result.get();
        } catch (Exception e) {
            // Exceptions thrown by send, such as parsing or decryption errors, are logged with no
            // message and also become null.
            logger.error("", e);
        }
        return null;
    }

}
