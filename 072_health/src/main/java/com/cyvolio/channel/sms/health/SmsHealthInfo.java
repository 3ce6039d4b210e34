/*
 * Holds the health result of one part of the gateway. ok() builds the healthy case; the setters
 * fill in an unhealthy case.
 */
package com.cyvolio.channel.sms.health;

/**
 * Health of one part of the gateway, as a health indicator reports it.
 */
public class SmsHealthInfo {
    /**
     * Defaults to false, so a new instance that nobody sets reads as unhealthy.
     */
    private boolean health;
    private String message;
    private String describe;
    private String sortDescribe;

    /**
     * Sets health to true and message to "OK"; describe and sortDescribe stay null.
     */
    public static SmsHealthInfo ok() {
        SmsHealthInfo info = new SmsHealthInfo();
        info.setHealth(true);
        info.setMessage("OK");
        return info;
    }

    public boolean isHealth() {
        return health;
    }

    public void setHealth(boolean health) {
        this.health = health;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSortDescribe() {
        return sortDescribe;
    }

    public void setSortDescribe(String sortDescribe) {
        this.sortDescribe = sortDescribe;
    }

    @Override
    public String toString() {
        return "SmsHealthInfo{" + "health=" + health + ", message='" + message + '\'' + ", describe='" + describe + '\'' + ", sortDescribe='" + sortDescribe + '\'' + '}';
    }
}
