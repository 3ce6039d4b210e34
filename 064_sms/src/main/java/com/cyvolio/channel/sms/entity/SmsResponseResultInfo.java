package com.cyvolio.channel.sms.entity;

/**
 * Payload of a successful send: the unique number of the request.
 */
public class SmsResponseResultInfo {
    private String uniqueNumber;

    public SmsResponseResultInfo() {
    }

    public SmsResponseResultInfo(String uniqueNumber) {
        this.uniqueNumber = uniqueNumber;
    }

    public String getUniqueNumber() {
        return uniqueNumber;
    }

    public void setUniqueNumber(String uniqueNumber) {
        this.uniqueNumber = uniqueNumber;
    }
}
