package com.cyvolio.channel.sms.constants;

/**
 * 短信状态: SUCCESS/FAIL are the SP's answer to a send, TOUCH/NO_TOUCH the delivery report.
 */
public enum SmsStatus {
    SUCCESS("SUCCESS"),
    FAIL("FAIL"),
    TOUCH("TOUCH"),
    NO_TOUCH("NO_TOUCH");

    private String status;

    SmsStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
