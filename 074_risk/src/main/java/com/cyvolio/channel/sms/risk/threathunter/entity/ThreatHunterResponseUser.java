package com.cyvolio.channel.sms.risk.threathunter.entity;

/**
 * Risk of one queried user (SHA-1 of the mobile).
 */
public class ThreatHunterResponseUser {
    private String user;
    private Integer risk;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Integer getRisk() {
        return risk;
    }

    public void setRisk(Integer risk) {
        this.risk = risk;
    }
}
