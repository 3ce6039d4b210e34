/*
 * Wraps the per-mobile risk results in the gateway's standard SmsResponse answer.
 */
package com.cyvolio.channel.sms.risk.threathunter.entity;

import com.cyvolio.channel.sms.entity.SmsResponse;

import java.util.Collection;

/**
 * Answer of the risk query: SUCCESS with the risk of each mobile.
 */
public class MobileRiskReturnResult extends SmsResponse<Collection<MobileRiskResult>> {

    public MobileRiskReturnResult(Integer code, String message, String describe, Collection<MobileRiskResult> results) {
        super(code, message, describe, results);
    }

    /**
     * Takes the code, message and describe from the SUCCESS value that SmsResponse makes visible
     * here. The collection is stored as given.
     */
    public static MobileRiskReturnResult newResult(Collection<MobileRiskResult> results) {
        return new MobileRiskReturnResult(SUCCESS.getCode(), SUCCESS.getMessage(), SUCCESS.getDescribe(), results);
    }
}
