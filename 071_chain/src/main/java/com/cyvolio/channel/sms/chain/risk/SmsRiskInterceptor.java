/*
 * Fills the needRisk flag when the caller left it null: true for VERIFY_CODE messages and false
 * for every other type. The limiters and risk clients read this flag to decide whether to act.
 */
package com.cyvolio.channel.sms.chain.risk;

import com.cyvolio.channel.sms.constants.SmsType;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.PrioritySmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

public class SmsRiskInterceptor extends PrioritySmsMessageInterceptor {

    public static final int PRIORITY = 1;

    @Override
    protected int priority() {
        return PRIORITY;
    }

    @Override
    public InterceptResult intercept(SmsMessageRequest message) {
        // A needRisk value set explicitly by the caller is kept unchanged.
        if (message.getNeedRisk() != null) {
            return InterceptResult.SUCCESS;
        }
        SmsType smsType = message.getSmsType();

        // smsType must not be null, since equals is called on it.
        if (smsType.equals(SmsType.VERIFY_CODE)) {
            message.setNeedRisk(true);
        } else {
            message.setNeedRisk(false);
        }
        return InterceptResult.SUCCESS;
    }
}
