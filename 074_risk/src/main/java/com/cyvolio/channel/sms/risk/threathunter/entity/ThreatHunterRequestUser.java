package com.cyvolio.channel.sms.risk.threathunter.entity;

/**
 * One queried user: the SHA-1 of the mobile.
 */
public class ThreatHunterRequestUser {
    private String user;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
