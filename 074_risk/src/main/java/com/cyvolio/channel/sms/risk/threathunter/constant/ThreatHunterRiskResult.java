package com.cyvolio.channel.sms.risk.threathunter.constant;

/**
 * Risk grade of a mobile as the phone-risk service rates it; ERROR marks a number not to be sent to.
 */
public enum ThreatHunterRiskResult {
    NORMAL(0),
    SUSPICIOUS(1),
    ERROR(2);

    private Integer code;

    ThreatHunterRiskResult(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * The grade of a risk code, or null for a code not known.
     */
    public static ThreatHunterRiskResult result(Integer code) {
        if (code == null) {
            return null;
        }
        for (ThreatHunterRiskResult value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
