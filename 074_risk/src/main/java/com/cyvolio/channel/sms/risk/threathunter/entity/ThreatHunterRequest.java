package com.cyvolio.channel.sms.risk.threathunter.entity;

/**
 * Body of a phone-risk query: the caller's user name and the encrypted, Base64 list of users.
 */
public class ThreatHunterRequest {
    private String data;
    private String snUser;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSnUser() {
        return snUser;
    }

    public void setSnUser(String snUser) {
        this.snUser = snUser;
    }
}
