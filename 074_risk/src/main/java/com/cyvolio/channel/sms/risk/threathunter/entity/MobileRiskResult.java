/*
 * Holds the risk of one mobile from the phone-risk check: its grade and its score.
 */
package com.cyvolio.channel.sms.risk.threathunter.entity;

import com.cyvolio.channel.sms.risk.threathunter.constant.ThreatHunterRiskResult;

/**
 * Risk of one mobile.
 */
public class MobileRiskResult {
    private String mobile;
    /**
     * Null when the service returns a code that ThreatHunterRiskResult.result does not recognise,
     * so readers must check for null.
     */
    private ThreatHunterRiskResult riskResult;
    /**
     * Boxed, so it can be null when no score was given.
     */
    private Integer riskScore;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ThreatHunterRiskResult getRiskResult() {
        return riskResult;
    }

    public void setRiskResult(ThreatHunterRiskResult riskResult) {
        this.riskResult = riskResult;
    }

    public Integer getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(Integer riskScore) {
        this.riskScore = riskScore;
    }

    @Override
    public String toString() {
        return "MobileRiskResult{" + "mobile='" + mobile + '\'' + ", riskResult=" + riskResult + ", riskScore=" + riskScore + '}';
    }
}
